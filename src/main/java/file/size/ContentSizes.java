/*
 * Queries the content resolver for the size column alone and returns the first row's value. A null
 * cursor, no rows, a null size or any exception all give 0, so 0 also means unknown. The cursor is
 * closed in finally on every path.
 */
package file.size;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * Size of a single content Uri, read from the provider's document size column (0 when unknown).
 */
final class ContentSizes {

    private ContentSizes() {
    }

    static long getSize(Context context, Uri uri) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri,
                    new String[]{DocumentsContract.Document.COLUMN_SIZE}, null, null, null);
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                return c.getLong(0);
            }
            return 0;
        } catch (Exception e) {
            return 0;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
