/*
 * Maps data types to Encoder instances. find scans in registration order and returns the first
 * encoder registered for the type or a supertype, or null.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Encoder;

public class EncoderRegistry {
  private final List<RegistryEntry<?>> entries = new ArrayList<>();

  public synchronized <T> void register(Class<T> dataType, Encoder<T> encoder) {
    entries.add(new RegistryEntry<>(dataType, encoder));
  }

  public synchronized <T> Encoder<T> find(Class<T> dataType) {
    for (RegistryEntry<?> entry : entries) {
      if (entry.isHandled(dataType)) {
        // The cast is unchecked; the entry's encoder accepts a supertype of dataType, so it also
        // accepts dataType values.
        return (Encoder<T>) entry.encoder;
      }
    }
    return null;
  }

  private static final class RegistryEntry<T> {
    private final Class<T> dataType;
    final Encoder<T> encoder;

    RegistryEntry(Class<T> dataType, Encoder<T> encoder) {
      this.dataType = dataType;
      this.encoder = encoder;
    }

    boolean isHandled(Class<?> type) {
      return dataType.isAssignableFrom(type);
    }

  }

}
