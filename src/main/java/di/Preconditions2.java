/*
 * Static null checks. checkSet reports a null value as an IllegalStateException naming the type.
 * The checkNotNull methods throw NullPointerException and otherwise return the argument so it can
 * be used inline.
 */
package di;

public final class Preconditions2 {

  public static <T> void checkSet(T value, Class<T> typeClass) {
    if (value == null) {
      throw new IllegalStateException(typeClass.getCanonicalName() + " must be set");
    }
  }

  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  public static <T> T checkNotNullWithMessage(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }
}
