package app.registry;

import path.DecodeEntry;
import path.ResourcePath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import transform.NoOpTransform;

import keys.MultiClassKey;

import androidx.collection.ArrayMap;

public class TranscodePathCache {
  /**
   * Stored in place of a null path, so a cached "no path exists" differs from a cache miss, which
   * returns null.
   */
  private static final ResourcePath<?, ?, ?> EMPTY_PATH =
      new ResourcePath<Object, Object, Object>(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(new DecodeEntry<>(
              Object.class,
              Object.class,
              Object.class,
              Collections.emptyList(),
              new NoOpTransform<>(),
              null)),
          null);

  private final ArrayMap<MultiClassKey, ResourcePath<?, ?, ?>> cache = new ArrayMap<>();

  private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

  private MultiClassKey getKey(Class<?> dataClass, Class<?> resourceClass,
      Class<?> transcodeClass) {
    // Borrows the single pooled key; a thread that finds it taken builds a new key instead of
    // waiting.
    MultiClassKey result = keyRef.getAndSet(null);
    if (result == null) {
      result = new MultiClassKey();
    }
    result.set(dataClass, resourceClass, transcodeClass);
    return result;
  }

  @SuppressWarnings("unchecked")
  public <Data, TResource, Transcode> ResourcePath<Data, TResource, Transcode> get(
      Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
    ResourcePath<Data, TResource, Transcode> result;
    MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
    // ArrayMap is not thread-safe, so every read and write locks on cache.
    synchronized (cache) {
      result = (ResourcePath<Data, TResource, Transcode>) cache.get(key);
    }
    // The key goes back to the pool only after the lookup, because set() overwrites it.
    keyRef.set(key);

    return result;
  }

  public void put(
      Class<?> dataClass,
      Class<?> resourceClass,
      Class<?> transcodeClass,
      ResourcePath<?, ?, ?> path) {
    synchronized (cache) {
      // A fresh key is stored because the pooled key is overwritten by later lookups.
      cache.put(
          new MultiClassKey(dataClass, resourceClass, transcodeClass), path == null ? EMPTY_PATH : path);
    }
  }

  /**
   * Only results that came from a null put match.
   */
  public boolean isEmptyPath(ResourcePath<?, ?, ?> result) {
    return EMPTY_PATH.equals(result);
  }
}
