/*
 * Caches LoadPath objects keyed by data, resource and transcode classes. put stores a shared
 * EMPTY_PATH sentinel for null, so get can tell a miss (null) from a lookup already known to have
 * no path (EMPTY_PATH, detected with isEmptyPath). Lookups reuse a single MultiClassKey taken from
 * keyRef and returned afterwards, which avoids allocating a key on each call.
 */
package app.registry;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import com.bumptech.glide.util.MultiClassKey;

import androidx.collection.ArrayMap;

public class TranscodePathCache {
  /**
   * A sentinel with Object types and an empty decoder list; one static instance is shared by every
   * cache.
   */
  private static final LoadPath<?, ?, ?> EMPTY_PATH =
      new LoadPath<Object, Object, Object>(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(new DecodePath<>(
              Object.class,
              Object.class,
              Object.class,
              Collections.emptyList(),
              new UnitTranscoder<>(),
              null)),
          null);

  private final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();

  private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

  private MultiClassKey getKey(Class<?> dataClass, Class<?> resourceClass,
      Class<?> transcodeClass) {
    // getAndSet(null) gives the pooled key to one caller; a concurrent caller gets null and builds
    // a fresh key.
    MultiClassKey result = keyRef.getAndSet(null);
    if (result == null) {
      result = new MultiClassKey();
    }
    result.set(dataClass, resourceClass, transcodeClass);
    return result;
  }

  @SuppressWarnings("unchecked")
  public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
      Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
    LoadPath<Data, TResource, Transcode> result;
    MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
    synchronized (cache) {
      result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
    }
    // The key returns to the pool only after the lookup, so no other thread mutates it during
    // cache.get.
    keyRef.set(key);

    return result;
  }

  public void put(
      Class<?> dataClass,
      Class<?> resourceClass,
      Class<?> transcodeClass,
      LoadPath<?, ?, ?> path) {
    synchronized (cache) {
      cache.put(
          new MultiClassKey(dataClass, resourceClass, transcodeClass), path == null ? EMPTY_PATH : path);
    }
  }

  public boolean isEmptyPath(LoadPath<?, ?, ?> result) {
    return EMPTY_PATH.equals(result);
  }
}
