/*
 * Caching provider that calls its delegate until a value is stored, then returns that same object
 * on every call. It uses double-checked locking on volatile fields, so later reads need no lock.
 */
package di;

public final class DoubleCheck<T> implements javax.inject.Provider<T> {

  private static final Object UNINITIALIZED = new Object();

  private volatile javax.inject.Provider<T> delegate;

  private volatile Object instance = UNINITIALIZED;

  private DoubleCheck(javax.inject.Provider<T> provider) {
    this.delegate = provider;
  }

  /**
   * A provider that already is a DoubleCheck is returned unchanged, which avoids a second cache
   * layer.
   */
  public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> of(P delegate) {
    Preconditions2.checkNotNull(delegate);
    return (delegate instanceof DoubleCheck) ? delegate : new DoubleCheck<>(delegate);
  }

  /**
   * If the delegate's own get re-entered this provider and stored a value first, a different
   * result is an error; the same object is accepted.
   */
  public static Object checkReentrant(Object currentInstance, Object newInstance) {
    boolean isCurrentlyInitialized = (currentInstance != UNINITIALIZED);
    if (isCurrentlyInitialized && currentInstance != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + currentInstance
              + " & "
              + newInstance
              + ". This is likely due to a circular dependency.");
    }
    return newInstance;
  }

  @Override
  public T get() {
    Object result = instance;
    // The first, unlocked read returns at once once a value is set; the second read inside the
    // lock stops two threads from both calling the delegate.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          instance = checkReentrant(instance, result);

          // The delegate is dropped after a value is stored, since it is never called again.
          delegate = null;
        }
      }
    }
    return (T) result;
  }
}
