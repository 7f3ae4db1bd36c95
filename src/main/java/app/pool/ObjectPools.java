package app.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class ObjectPools {

  /** Implemented by objects that are handed out by a pool. */
  public interface Poolable {
    /** Returns the {@link StateVerifier} that tracks whether this object is released. */
    StateVerifier getStateVerifier();
  }

  /** Creates new instances of some class. */
  public interface Factory<T> {
    /** Returns a new instance. */
    T create();
  }

  /** Resets state before objects are put into the pool. */
  public interface Resetter<T> {
    /** Resets any internal state before this object returns to the pool. */
    void reset(T object);
  }

  private static <T extends Poolable> androidx.core.util.Pools.Pool<T> attachDefaultResetter(
      androidx.core.util.Pools.Pool<T> pool, Factory<T> factory) {
    // Poolable objects get no field reset. Only their StateVerifier flag is flipped, in acquire
    // and release.
    return wrapPool(pool, factory, ObjectPools.<T>noopResetter());
  }

  private static <T> androidx.core.util.Pools.Pool<T> wrapPool(
      androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
    return new ResettingPool<>(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  private static <T> Resetter<T> noopResetter() {
    return (Resetter<T>) EMPTY_RESETTER;
  }

  /**
   * Returns a new pool of the given max size using the given factory to create new
   * instances when the pool is empty.
   *
   * <p>No items are added to the pool ahead of time; new instances are created as items are
   * acquired.
   *
   * @param factory The factory to use.
   * @param <T> The type of object to return.
   */
  public static <T extends Poolable> androidx.core.util.Pools.Pool<T> createPool(
      int maxPoolSize, Factory<T> factory) {
    // The pool starts empty, and the factory supplies instances until released ones are available.
    return attachDefaultResetter(new androidx.core.util.Pools.SynchronizedPool<T>(maxPoolSize), factory);
  }

  /**
   * Returns a new default pool for {@link List} objects.
   *
   * <p>See {@link #createListPool(int)}.
   *
   * @param <T> The type of {@link List} objects in the pool.
   */
  public static <T> androidx.core.util.Pools.Pool<List<T>> createDefaultListPool() {
    // Keeps at most 20 idle lists.
    return createListPool(20);
  }

  /**
   * Returns a new pool for {@link List} objects.
   *
   * @param maxSize The maximum size of the pool.
   * @param <T> The type of {@link List} objects in the pool.
   */
  public static <T> androidx.core.util.Pools.Pool<List<T>> createListPool(int maxSize) {
    Factory<List<T>> factory =
        new Factory<List<T>>() {
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        };
    Resetter<List<T>> resetter =
        new Resetter<List<T>>() {
          @Override
          public void reset(List<T> object) {
            // Clearing on release means a list handed out again is empty.
            object.clear();
          }
        };
    return wrapPool(new androidx.core.util.Pools.SynchronizedPool<List<T>>(maxSize), factory, resetter);
  }

  /**
   * A single shared instance serves every type because it never touches its argument.
   */
  private static final Resetter<Object> EMPTY_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(Object object) {
          // Do nothing.
        }
      };

  private static final class ResettingPool<T> implements androidx.core.util.Pools.Pool<T> {
    private final androidx.core.util.Pools.Pool<T> delegate;
    private final Factory<T> factory;
    private final Resetter<T> resetter;

    ResettingPool(
        androidx.core.util.Pools.Pool<T> pool,
        Factory<T> factory,
        Resetter<T> resetter) {
      this.delegate = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // A null from the delegate means it holds no idle instance, so a new one is made.
      T result = delegate.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          new StringBuilder().append("Created new ").append(result.getClass());
        }
      }
      // Clears the recycled flag so throwIfRecycled passes while the caller holds the object.
      if (result instanceof Poolable) {
        ((Poolable) result).getStateVerifier().setRecycled(false /*isRecycled*/);
      }
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean release(T instance) {
      // The instance is marked and reset before the delegate decides. If the delegate is full and
      // returns false, the instance stays marked and reset but is not kept.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getStateVerifier().setRecycled(true /*isRecycled*/);
      }
      resetter.reset(instance);
      return delegate.release(instance);
    }
  }
}
