/*
 * Registers ResourceDecoder instances in named buckets and returns those that can convert between
 * given classes. The keys list fixes bucket order, so getConverters and getHandledTypes return
 * matches bucket by bucket in that order, and within a bucket in registration order. reorderKeys
 * changes that priority. All public methods synchronize on the registry.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.ResourceDecoder;

public class ConverterRegistry {
  private final List<String> keys = new ArrayList<>();
  private final Map<String, List<ConverterEntry<?, ?>>> entriesByKey = new HashMap<>();

  private synchronized List<ConverterEntry<?, ?>> getOrCreateList(String key) {
    // A bucket joins the order the first time it is seen; later registrations keep its position.
    if (!keys.contains(key)) {
      keys.add(key);
    }

    List<ConverterEntry<?, ?>> entryList = entriesByKey.get(key);
    if (entryList == null) {
      entryList = new ArrayList<>();
      entriesByKey.put(key, entryList);
    }

    return entryList;
  }

  public synchronized <T, R> void register(
      String key, ResourceDecoder<T, R> converter, Class<T> fromClass, Class<R> toClass) {
    getOrCreateList(key).add(new ConverterEntry<>(fromClass, toClass, converter));
  }

  public synchronized <T, R> List<ResourceDecoder<T, R>> getConverters(
      Class<T> fromClass, Class<R> toClass) {
    List<ResourceDecoder<T, R>> converters = new ArrayList<>();
    // Keys added by reorderKeys may have no list yet, hence the null check below.
    for (String key : keys) {
      List<ConverterEntry<?, ?>> entries = entriesByKey.get(key);
      if (entries != null) {
        for (ConverterEntry<?, ?> entry : entries) {
          if (entry.matches(fromClass, toClass)) {
            @SuppressWarnings("unchecked")
            ConverterEntry<T, R> typedEntry = (ConverterEntry<T, R>) entry;
            converters.add(typedEntry.converter);
          }
        }
      }
    }

    return converters;
  }

  public synchronized <T, R> List<Class<R>> getHandledTypes(
      Class<T> fromClass, Class<R> toClass) {
    List<Class<R>> results = new ArrayList<>();
    for (String key : keys) {
      List<ConverterEntry<?, ?>> entries = entriesByKey.get(key);
      if (entries != null) {
        for (ConverterEntry<?, ?> entry : entries) {
          // Each target type is listed once; for example, two matching entries that both produce
          // Bitmap yield a single Bitmap.
          if (entry.matches(fromClass, toClass) && !results.contains(entry.targetType)) {
            @SuppressWarnings("unchecked")
            Class<R> typedEntry = (Class<R>) entry.targetType;
            results.add(typedEntry);
          }
        }
      }
    }

    return results;
  }

  /**
   * Listed keys come first in the given order, then previous keys that were not listed, in their
   * old relative order. For example, [a, b, c] reordered with [c, x] becomes [c, x, a, b].
   */
  public synchronized void reorderKeys(List<String> keys) {
    List<String> copiedBuckets = new ArrayList<>(this.keys);
    this.keys.clear();
    for (String key : keys) {
      this.keys.add(key);
    }

    for (String key : copiedBuckets) {
      if (!keys.contains(key)) {
        this.keys.add(key);
      }
    }
  }

  private static class ConverterEntry<T, R> {
    private final Class<T> sourceType;
    final ResourceDecoder<T, R> converter;
    final Class<R> targetType;

    public ConverterEntry(
        Class<T> sourceType, Class<R> targetType, ResourceDecoder<T, R> converter) {
      this.sourceType = sourceType;
      this.targetType = targetType;
      this.converter = converter;
    }

    public boolean matches(Class<?> fromClass, Class<?> toClass) {
      // The entry's source must accept fromClass and its target must fit toClass. For example, an
      // Object-to-Bitmap entry matches a request from InputStream to Object.
      return sourceType.isAssignableFrom(fromClass)
          && toClass.isAssignableFrom(targetType);
    }
  }
}
