package picker;

import android.content.Intent;

/**
 * Stand-in for the error reader of the image picker library (com.github.dhaval2404:imagepicker,
 * ImagePicker.getError), which no registry here serves: the picker puts its error text in the
 * result Intent under "extra.error".
 */
public final class ResultParser {

    private ResultParser() {
    }

    public static String parseResult(Intent data) {
        String error = data != null ? data.getStringExtra("extra.error") : null;
        return error != null ? error : "Unknown Error!";
    }
}
