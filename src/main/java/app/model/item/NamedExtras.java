/*
 * Contract for objects that expose a required name and optional raw extra bytes.
 */
package app.model.item;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface NamedExtras {
    @NonNull String getName();
    @Nullable byte[] getExtras();
}
