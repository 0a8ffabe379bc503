/*
 * Supplies the current time in milliseconds through a swappable time source.
 */
package app.clock;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

public interface Clock {

    @CanIgnoreReturnValue
    long nowMillis();
}
