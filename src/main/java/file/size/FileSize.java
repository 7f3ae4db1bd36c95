/*
 * Abstract source of a byte size, with factories returning a File-backed or content-Uri-backed
 * subclass; both factories pass a null parent.
 */
package file.size;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public abstract class FileSize {
    private final FileSize parent;

    FileSize(FileSize parent) {
        this.parent = parent;
    }

    public static FileSize ofFile(File file) {
        return new FileSizeFromFile(null, file);
    }

    public static FileSize ofUri(Context context, Uri uri) {
        return new UriSize(null, context, uri);
    }

    public abstract long getSize();
}
