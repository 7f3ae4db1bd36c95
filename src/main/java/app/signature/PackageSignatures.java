/*
 * Gives each package name one Glide Key derived from the app's versionCode, built on first request
 * and then reused from a static concurrent map for the life of the process. When the package info
 * cannot be read, a random UUID string is used in place of the version.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public final class PackageSignatures {
    private static final ConcurrentMap<String, Key> signatureCache =
            new ConcurrentHashMap<>();


    private static PackageInfo queryPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), /*flags=*/ 0);
        } catch (PackageManager.NameNotFoundException e) {
            new StringBuilder()
                    .append("Cannot resolve info for")
                    .append(context.getPackageName());
            return null;
        }
    }

    private static String versionOf(PackageInfo info) {
        // Example: versionCode 12 gives "12"; a null info gives a fresh random string, so a key
        // made that way will not match one made in another process.
        return info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
    }


    public static Key signatureFor(Context context) {

        String packageName = context.getPackageName();
        ConcurrentMap<String, Key> fingerPrints = signatureCache;
        Key signature = fingerPrints.get(packageName);

        if (signature == null) {
            // Two threads can both reach here and build keys; putIfAbsent keeps whichever was
            // stored first and the other thread adopts it, so all callers for a package get the
            // same instance.
            signature = createSignature(context);

            Key alreadyPresent = fingerPrints.putIfAbsent(packageName, signature);
            if (alreadyPresent != null) {
                signature = alreadyPresent;
            }
        }

        return signature;
    }

    private static Key createSignature(Context context) {
        PackageInfo packageInfo = queryPackageInfo(context);
        String fingerprint = versionOf(packageInfo);
        return new ObjectKey(fingerprint);
    }


}
