/*
 * Caches lists of classes keyed by three classes and returns null on a miss. Lookups reuse one
 * MultiClassKey held in keyRef: getAndSet(null) hands it to a single caller at a time, and a
 * concurrent caller finds null and allocates its own.
 */
package app.registry;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

public class ClassListCache {

  private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

  private final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

  public List<Class<?>> get(
      Class<?> resourceClass, Class<?> dataClass, Class<?> transcodeClass) {
    List<Class<?>> result;
    MultiClassKey key = keyRef.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey(resourceClass, dataClass, transcodeClass);
    } else {
      key.set(resourceClass, dataClass, transcodeClass);
    }

    synchronized (cache) {
      result = cache.get(key);
    }

    keyRef.set(key);

    return result;
  }

  public void put(
      Class<?> resourceClass,
      Class<?> dataClass,
      Class<?> transcodeClass,
      List<Class<?>> classes) {
    synchronized (cache) {
      // Stored keys are always new because the pooled lookup key is mutated on every get.
      cache.put(new MultiClassKey(resourceClass, dataClass, transcodeClass), classes);
    }
  }

}
