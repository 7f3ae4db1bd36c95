/*
 * Maps resource classes to ResourceEncoder instances. find returns the first registered entry
 * whose class is the requested class or a supertype of it, or null if there is none.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

public class DecoderRegistry {
  private final List<DecoderEntry<?>> entries = new ArrayList<>();

  public synchronized <Z> void register(Class<Z> resourceClass, ResourceEncoder<Z> decoder) {
    entries.add(new DecoderEntry<>(resourceClass, decoder));
  }

  @SuppressWarnings("unchecked")
  public synchronized <Z> ResourceEncoder<Z> find(Class<Z> resourceClass) {
    // The search follows registration order. For example, after registering Object and then
    // Bitmap, find(Bitmap) returns the Object entry's encoder.
    for (int i = 0, size = entries.size(); i < size; i++) {
      DecoderEntry<Z> entry = (DecoderEntry<Z>) entries.get(i);
      if (entry.isHandled(resourceClass)) {
        return entry.decoder;
      }
    }

    return null;
  }

  private static final class DecoderEntry<T> {
    private final Class<T> dataClass;
    final ResourceEncoder<T> decoder;

    DecoderEntry(Class<T> dataClass, ResourceEncoder<T> decoder) {
      this.dataClass = dataClass;
      this.decoder = decoder;
    }

    boolean isHandled(Class<?> resourceClass) {
      return dataClass.isAssignableFrom(resourceClass);
    }
  }
}
