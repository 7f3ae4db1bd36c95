/*
 * Holds SimpleDateFormat patterns for server time stamps, screen text and date-picker input, and
 * converts strings between them. Every getter except getShowingDateFormat4 builds a new formatter
 * on each call; SHOWING_DATE_FORMAT4 is one shared instance. Locale.ENGLISH keeps month names and
 * AM/PM the same whatever the device locale is.
 */
package utils

import android.app.DatePickerDialog
import android.content.Context
import android.widget.EditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Receipt time, e.g. "14 Dec 2026 09:30 AM".
 */
@JvmField
val SHOWING_DATE_FORMAT4 = SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH)

/**
 * Date formats of the server and the screens, and date conversion.
 */
object DateUtils {
    // Re-exposes the top-level instance so Java can read DateUtils.SHOWING_DATE_FORMAT4; both
    // names refer to the same object.
    @JvmField
    val SHOWING_DATE_FORMAT4 = utils.SHOWING_DATE_FORMAT4

    // The server's time stamps.
    @JvmStatic
    fun apiFormat() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    @JvmStatic
    fun dateTimeFormat() = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH)

    @JvmStatic
    fun dateFormat() = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)

    @JvmStatic
    fun getShowingDateFormat4() = SHOWING_DATE_FORMAT4

    // A date as the date picker writes it into a field.
    @JvmStatic
    fun getInputDateFormat() = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)

    // A date as the server takes it.
    @JvmStatic
    fun getOutputDateFormat() = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    // A date that does not parse is returned as it is.
    @JvmStatic
    fun convertDate(input: SimpleDateFormat, output: SimpleDateFormat, date: String?): String =
        try {
            // A null date becomes the text "null", which fails to parse, so the catch returns an
            // empty string. parse(String) may stop before the end, so trailing text after a match
            // is ignored.
            output.format(input.parse("" + date)!!)
        } catch (e: Exception) {
            // Any other unparsable input comes back unchanged, so callers may get text in the
            // input pattern.
            date ?: ""
        }

    @JvmStatic
    fun showDatePicker(context: Context, editText: EditText) {
        // The picker opens on the current date. Calendar and DatePickerDialog both use zero-based
        // months, so the month passes through without adjustment.
        val calendar = Calendar.getInstance()
        DatePickerDialog(context, { _, year, month, day ->
            calendar.set(year, month, day)
            // Written in the dd/MM/yyyy input pattern, so convertDate with getInputDateFormat and
            // getOutputDateFormat turns it into the server's yyyy-MM-dd form.
            editText.setText(getInputDateFormat().format(calendar.time))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }
}
