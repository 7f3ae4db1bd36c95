package app.pool;

@SuppressWarnings("WeakerAccess")
public abstract class StateVerifier {
  /** Returns a new default {@link StateVerifier} implementation. */
  public static StateVerifier create() {
    return new DefaultStateVerifier();
  }

  /**
   * Private so that only the nested implementation can extend it.
   */
  private StateVerifier() {}

  /**
   * Throws an {@link IllegalStateException} if this {@link ObjectPools.Poolable} has been
   * returned to its pool and should not be in use.
   */
  public abstract void throwIfRecycled();

  /**
   * Package-private so that only code in app.pool, such as the pools, can change the flag.
   */
  abstract void setRecycled(boolean isRecycled);

  private static class DefaultStateVerifier extends StateVerifier {
    /**
     * Volatile so that a release on one thread is seen by throwIfRecycled on another.
     */
    private volatile boolean isReleased;

    @Override
    public void throwIfRecycled() {
      if (isReleased) {
        throw new IllegalStateException("Already released");
      }
    }

    DefaultStateVerifier() {
      super();
    }

    @Override
    public void setRecycled(boolean isRecycled) {
      isReleased = isRecycled;
    }
  }
}
