/*
 * Bundles a PdfDocument with its target file and page size, keeping the file's absolute path as a
 * separate string.
 */
package app.document;

import android.graphics.pdf.PdfDocument;
import android.text.TextUtils;

import java.io.File;

public class PdfDocumentHolder {


    PdfDocument document;

    File file;
    String path;

    int width;
    int height;

    public PdfDocumentHolder(PdfDocument document, File file, int width, int height) {
        this.document = document;
        this.file = file;
        // path stays null when file is null or its absolute path is empty; width and height are
        // stored exactly as passed.
        if (file != null && !TextUtils.isEmpty(file.getAbsolutePath())) {
            this.path = file.getAbsolutePath();
        }
        this.height = height;
        this.width = width;
    }


}
