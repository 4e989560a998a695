package unnamed;

/** Shared empty instance. */
public final class EmptyCollections {
  /**
   * A single instance built with size 0 and zero-length long and Object arrays.
   */
  public static final ui3 EMPTY = new ui3(0, new long[0], new Object[0]);
}
