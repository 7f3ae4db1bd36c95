/*
 * Stand-in for the XML-to-PDF generator library the receipt imports as pdf.PdfViewer (the library is
 * served by no registry reachable here). It hands the work on to Android's PdfDocument: the anchor
 * view is drawn onto one page of its own size, the document is written to
 * <external files>/<title>/<fileName>.pdf, the project's listener (app.view.ViewErrorCallback, the
 * library's listener) hears start, result, failure and finish, and Action.OPEN opens the file through
 * the app's FileProvider (authority <package>.files). Only the members the app calls.
 */
package pdf;

import android.content.Context;
import android.content.Intent;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.document.ErrorInfo;
import app.document.PdfDocumentHolder;
import app.view.ViewErrorCallback;
import app.view.ViewListUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

public final class PdfViewer {

    public enum Action { OPEN }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Context context;
        private View anchor;
        private String fileName;
        private String title;
        private Action action;

        public Builder startBuilding(Context context) {
            this.context = context;
            return this;
        }

        public Builder create() {
            return this;
        }

        public Builder anchor(View view) {
            this.anchor = view;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder action(Action action) {
            this.action = action;
            return this;
        }

        public void execute(ViewErrorCallback listener) {
            listener.onAttach();
            try {
                List<View> views = ViewListUtils.getViewList(Collections.singletonList(anchor), listener);
                if (views.isEmpty()) {
                    throw new IllegalStateException("No view to write");
                }
                View view = views.get(0);
                int width = view.getWidth();
                int height = view.getHeight();
                PdfDocument document = new PdfDocument();
                PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(width, height, 1).create());
                view.draw(page.getCanvas());
                document.finishPage(page);
                File folder = new File(context.getExternalFilesDir(null), title);
                folder.mkdirs();
                File file = new File(folder, fileName + ".pdf");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    document.writeTo(out);
                }
                document.close();
                listener.handleResult(new PdfDocumentHolder(document, file, width, height));
                if (action == Action.OPEN) {
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".files", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/pdf");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                listener.reportError(new ErrorInfo(e));
            }
            listener.onDetach();
        }
    }
}
