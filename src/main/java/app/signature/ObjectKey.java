package app.signature;

import java.security.MessageDigest;

import util.ArrayUtils;

import cache.Key;

/**
 * Simple {@link cache.Key} implementation that wraps an {@link Object}.
 */
public final class ObjectKey implements Key {
    private final Object key;

    public ObjectKey(Object o) {
        this.key = ArrayUtils.checkNotNull(o);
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
    public void updateDigest(MessageDigest messageDigest) {
        // The digest uses the toString text, so objects equal under equals must also print alike,
        // or equal keys give different digests.
        messageDigest.update(key.toString().getBytes(Key.CHARSET));
    }

    @Override
    public int hashCode() {
        // Hash follows the wrapped object, matching equals.
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + key + '}';
    }
}
