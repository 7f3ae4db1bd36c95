/*
 * Captures a View as a JPEG and hands a shareable content Uri to the ShareListener. shareView
 * renders the view at its current size, saveBitmap empties the folderName subfolder of the app's
 * external files directory and writes image.jpg there, and shareUri wraps that file through
 * FileProvider. Each call reuses the same file name.
 */
package app.share2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class ImagePicker {
    private final ShareListener listener;
    private final String folderName = "IPAY";

    public ImagePicker(ShareListener listener) {
        this.listener = listener;
    }


    /**
     * The view's width and height must be positive, so the view must already be laid out;
     * otherwise createBitmap throws, and this call sits outside shareView's try block.
     */
    private Bitmap renderView(View view, int totalHeight, int totalWidth) {

        Bitmap bmp = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bmp;
    }

    /**
     * Creates the folder with a single mkdir if it is absent, without checking the result;
     * saveBitmap's later mkdirs check catches a failure.
     */
    private String getFolderPath(Context context) {
        File root = new File(context.getExternalFilesDir(null) + File.separator + folderName);
        if (!root.exists()) {
            System.out.println("creating directory: " + "temp");
            root.mkdir();
        }
        String path = root.getAbsolutePath();
        return path;
    }

    private void shareUri(File file, Context context) {

        Uri uri = null;
        if (file.exists()) {
            // The authority is the package name plus ".files". It must match the app's declared
            // FileProvider, or getUriForFile throws.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".files", file);
        }

        // The listener is called even when the file is missing, and then it receives null.
        this.listener.onUriReady(uri);

    }


    private File saveBitmap(Bitmap bitmap, Context context) throws IOException {

        File directories = null;
        // Deletes every file already in the folder first and ignores any failure, so old images do
        // not pile up.
        if (new File(context.getExternalFilesDir(null) + File.separator + folderName).exists()) {
            try {
                directories = new File(context.getExternalFilesDir(null) + File.separator + folderName);
                File dir = directories;
                File[] children = dir.listFiles();
                for (File child : children) {
                    child.delete();
                }
            } catch (Exception e) {
            }
        }

        File tempFileName = null;
        String absoluteFilePath = new File(getFolderPath(context), "image.jpg").getAbsolutePath();
        Logger.log("path : " + absoluteFilePath);

        if (absoluteFilePath == null || absoluteFilePath.isEmpty()) {
            tempFileName = File.createTempFile(Long.toString(new Date().getTime()), "offer_img");
        } else
            tempFileName = new File(absoluteFilePath);


        File f = tempFileName;
        File dir = f.getParentFile();
        if (dir == null) {
            return null;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("Couldn't create directory: " + dir);
        }
        // fileCreated means a file is ready to write. If an existing file deletes, the flag
        // becomes false and createNewFile makes a fresh file; if deletion fails, it stays true and
        // the old file is written over.
        boolean fileCreated = f.exists();
        if (fileCreated) {
            fileCreated = !f.delete();
        }
        FileOutputStream fos = null;
        try {
            if (!fileCreated) {
                fileCreated = f.createNewFile();
            }
            if (fileCreated) {

                fos = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();

            }

        } catch (IOException e) {

            e.printStackTrace();
            if (fos != null) {
                fos.close();
            }
            throw e;

        }
        return f;

    }


    /**
     * Exceptions thrown while saving or sharing are swallowed, and in that case the listener is
     * never called.
     */
    public void shareView(View view, Context context) {

        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheEnabled(false);


        int totalHeight = view.getHeight();
        int totalWidth = view.getWidth();
        Logger.log("total height: " + totalHeight);
        Logger.log("total width: " + totalWidth);


        Bitmap bitmap = renderView(view, totalHeight, totalWidth);

        try {

            File bitmapFile = saveBitmap(bitmap, context);
            shareUri(bitmapFile, context);

        } catch (Exception e) {

        }
    }

    public interface ShareListener {

        void onUriReady(Uri uri);
    }
}
