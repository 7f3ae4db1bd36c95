/*
 * Glide cache key that adds no bytes to the disk cache digest and is shared as one instance.
 */
package app.signature;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * With no equals or hashCode overrides, equality is identity, which the single INSTANCE makes true
 * for every caller.
 */
public final class EmptySignature implements Key {
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() {
    }


    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
