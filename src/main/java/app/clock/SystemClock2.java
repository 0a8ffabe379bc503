/*
 * Clock backed by the system wall time, injectable through its no-argument constructor.
 */
package app.clock;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Inject;

public class SystemClock2 implements Clock {

    @Inject
    public SystemClock2() { }

    @Override
    @CanIgnoreReturnValue
    public long nowMillis() {
        // Wall time, so the value can jump when the device clock is changed.
        return System.currentTimeMillis();
    }
}
