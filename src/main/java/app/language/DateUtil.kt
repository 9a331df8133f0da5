/*
 * Parses and formats yyyy-MM-dd dates and builds Material date and time pickers seeded from an
 * optional Date. The fixed-pattern formatter is kept per thread in a ThreadLocal, because
 * SimpleDateFormat holds mutable state and cannot be shared across threads.
 */
package app.language

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

object DateUtil {

    private val dateFormatHolder = object : ThreadLocal<DateFormat>() {
        override fun initialValue(): DateFormat {
            return newDateFormat()
        }
    }

    private fun newDateFormat(): SimpleDateFormat {
        // Locale.US keeps the digits and layout independent of the device language, so formatted
        // strings parse back the same way.
        return SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }

    @JvmStatic
    fun parseDate(date: String): Date? {
        // Returns null instead of throwing when the text does not match the pattern.
        return try {
            dateFormat.parse(date)
        } catch (e: ParseException) {
            null
        }
    }

    @JvmStatic
    fun createDate(year: Int, month: Int, day: Int): Date {
        // Month is zero-based as in Calendar, so month 0 is January; the calendar is lenient, so
        // month 12 rolls into January of the next year.
        return GregorianCalendar(year, month, day).time
    }

    private val dateFormat: DateFormat
        get() = dateFormatHolder.get() ?: newDateFormat()

    @JvmStatic
    fun formatMediumDate(time: Date): String {
        // Unlike formatDate, this uses the device's default locale and builds a new formatter on
        // each call.
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(time)
    }

    @JvmStatic
    fun formatDate(date: Date): String {
        return dateFormat.format(date)
    }

    fun createTimePicker(
        date: Date?,
        listener: (view: DialogFragment, hourOfDay: Int, minute: Int, second: Int) -> Unit
    ): DialogFragment {
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }
        // Starts at the given date's hour and minute, or at the current time, in 12-hour mode;
        // setTimeInterval allows every hour but only 30-minute steps.
        return TimePickerDialog
            .newInstance(
                { dialog, hourOfDay, minute, secondOfMinute ->
                    listener(
                        dialog,
                        hourOfDay,
                        minute,
                        secondOfMinute
                    )
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                false
            )
            .also { it.setTimeInterval(1, 30) }
    }

    fun showDatePicker(
        activity: FragmentActivity,
        date: Date?,
        listener: (view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) -> Unit
    ) {
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }
        DatePickerDialog
                .newInstance(
                        { dialog, year, monthOfYear, dayOfMonth -> listener(dialog, year, monthOfYear, dayOfMonth) },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE))
                .apply {
                    // With no date to edit, the year list opens first so a year is picked before a
                    // day.
                    showYearPickerFirst(date == null)
                }
                .show(activity.supportFragmentManager, "DatePicker")
    }
}
