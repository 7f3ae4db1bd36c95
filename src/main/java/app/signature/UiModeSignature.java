/*
 * Extends the package version key with the night-mode bits of the current configuration, so cached
 * resources differ between light and dark mode for the same app version.
 */
package app.signature;

import android.content.Context;
import android.content.res.Configuration;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

/**
 * Key that combines the application version signature with the night-mode
 * bits of the current UI mode.
 */
public final class UiModeSignature implements Key {

    private final int uiMode;
    private final Key delegate;


    private UiModeSignature(int uiMode, Key keyDelegate) {
        this.uiMode = uiMode;
        this.delegate = keyDelegate;
    }


    /** Creates a key for the given context. */
    public static Key ofContext(Context context) {
        Key k = PackageSignatures.signatureFor(context);
        // Masking keeps only the night bits, e.g. uiMode 0x21 (night yes, normal type) & 0x30
        // gives 0x20, so a change of device type alone does not alter the key.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        return new UiModeSignature(uiMode, k);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Delegate bytes come first and the mode follows as four big-endian bytes; changing this
        // order or width changes every digest and misses existing disk entries.
        delegate.updateDiskCacheKey(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeSignature) {
            UiModeSignature other = (UiModeSignature) o;
            // Both parts must match, so one app version in day and night modes yields unequal
            // keys.
            return uiMode == other.uiMode && delegate.equals(other.delegate);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(delegate, uiMode);
    }

}
