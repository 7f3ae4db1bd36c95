/*
 * Size of a content Uri, computed on each getSize call by ContentSizes.getSize with the stored
 * Context and Uri.
 */
package file.size;

import android.content.Context;
import android.net.Uri;

class UriSize extends FileSize {
    private Context context;
    private Uri uri;

    UriSize(FileSize parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public long getSize() {
        return ContentSizes.getSize(context, uri);
    }
}
