/*
 * Glide cache key whose identity comes entirely from one wrapped non-null object.
 */
package app.signature;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

/**
 * Simple {@link com.bumptech.glide.load.Key} implementation that wraps an {@link Object}.
 */
public final class ObjectKey implements Key {
    private final Object key;

    public ObjectKey(Object o) {
        // Null is rejected here, so equals, hashCode and toString can use key without null checks.
        this.key = Preconditions.checkNotNull(o);
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The digest takes the object's toString text in Key.CHARSET, e.g. ObjectKey("7") adds the
        // bytes of "7"; equal objects need identical text to share a disk cache entry.
        messageDigest.update(key.toString().getBytes(Key.CHARSET));
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + key + '}';
    }
}
