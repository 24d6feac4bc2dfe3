/*
 * Formats a show's air time for display. Start and end are read as seconds after midnight, shifted
 * by the device's current UTC offset, and formatted per the 12/24-hour setting with the weekday
 * appended. Any failure falls back to the weekday alone. zoneOffset and is24HourClock are open so
 * subclasses can replace the clock and setting inputs.
 */
package app.podcast.profile

import android.content.Context
import android.text.format.DateFormat
import podcast.ShowProfile
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

open class TimeFormatHelper(
    context: Context
) {

    /**
     * The application context is kept instead of the given one, so the helper does not hold on to
     * a shorter-lived context.
     */
    private val appContext = context.applicationContext

    fun formatShowTimeRange(apiModel: ShowProfile): String {
        return try {
            // The offset is taken now, not on the air date. For example, start 72000 (20:00) with
            // offset +3600 becomes 21:00, and plusSeconds wraps past midnight, so 23:30 becomes
            // 00:30.
            val offset = zoneOffset.totalSeconds.toLong()

            // Both times are shifted by the device's current UTC offset
            val startTime = LocalTime.ofSecondOfDay(apiModel.airTimeStart!!.toLong()).plusSeconds(offset)
            val endTime = LocalTime.ofSecondOfDay(apiModel.airTimeEnd!!.toLong()).plusSeconds(offset)

            val startFormatted = formatLocalTime(startTime)
            val endFormatted = formatLocalTime(endTime)

            "$startFormatted - $endFormatted ${apiModel.airTimeWeekDay.orEmpty()}"
        } catch (exceptionDuringFormatting: Exception) {
            // Reached when a start or end is null (the !! throws) or outside 0..86399
            // (ofSecondOfDay throws). It returns the weekday alone, or an empty string when the
            // weekday is null.
            return apiModel.airTimeWeekDay.orEmpty()
        }
    }

    fun formatLocalTime(localTime: LocalTime): String {
        // Lowercasing turns a marker such as "PM" into "pm", giving for example "9pm".
        return getTimeFormatter(localTime).format(localTime).lowercase(Locale.UK)
    }

    /**
     * In 24-hour mode 21:05 gives "21:05". In 12-hour mode a whole hour gives "9PM" and any other
     * minute gives "9:05PM", both before lowercasing.
     */
    fun getTimeFormatter(localTime: LocalTime): DateTimeFormatter = when {
        is24HourClock() -> DateTimeFormatter.ofPattern("H:mm")

        localTime.minute == 0 -> {
            DateTimeFormatter.ofPattern("ha")
        }

        else -> {
            DateTimeFormatter.ofPattern("h:mma")
        }
    }


    /**
     * Read on each access, so a change of zone between calls is picked up.
     */
    open val zoneOffset: ZoneOffset
        get() = ZonedDateTime.now().offset

    open fun is24HourClock(): Boolean {
        return DateFormat.is24HourFormat(appContext)
    }
}
