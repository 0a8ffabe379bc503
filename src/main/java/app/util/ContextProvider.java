package app.util;

/**
 * Supplies a value on each call; callers cast it to the type they expect.
 */
public interface ContextProvider {
    Object zza();
}
