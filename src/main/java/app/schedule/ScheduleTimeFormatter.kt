/*
 * Turns a show's air-time strings into a display range such as "9pm - 10:30pm Monday". Both times
 * are parsed as LocalTime and shifted by the device's current UTC offset. Each is then formatted
 * in 12- or 24-hour form, following the system setting. getOffset and is24HourFormat are open so a
 * subclass can supply a fixed offset or setting.
 */
package app.schedule

import android.content.Context
import android.text.format.DateFormat
import app.model.ElteTor
import java.util.Locale
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

open class ScheduleTimeFormatter(
    context: Context
) {
    /**
     * Keeps the application context so no Activity is retained.
     */
    val context: Context = context.applicationContext

    fun formatTimeRange(apiModel: ElteTor): String {
        return try {
            // An offset of +01:00 gives 3600 seconds. LocalTime wraps past midnight, so 23:30
            // becomes 00:30, while the weekday text is left unchanged.
            val zoneOffset = getOffset().totalSeconds.toLong()
            val showStartTime = LocalTime.parse(apiModel.airTimeStart).plusSeconds(zoneOffset)
            val showEndTime = LocalTime.parse(apiModel.airTimeEnd).plusSeconds(zoneOffset)
            val start = formatTime(showStartTime)
            val end = formatTime(showEndTime)
            "$start - $end ${apiModel.airTimeWeekDay}"
        } catch (e: Exception) {
            // Any parse failure, including a null time, falls back to the weekday alone, or to an
            // empty string.
            apiModel.airTimeWeekDay ?: ""
        }
    }

    fun formatTime(localTime: LocalTime): String {
        // Lowercases "9PM" to "9pm". A fixed locale keeps the result independent of the device
        // language.
        return getTimeFormatter(localTime).format(localTime).lowercase(Locale.UK)
    }

    fun getTimeFormatter(localTime: LocalTime): DateTimeFormatter {
        return if (!is24HourFormat()) {
            // In 12-hour mode, "ha" drops the minutes when minute is 0. Otherwise "h:mma" shows them.
            if (localTime.minute == 0) DateTimeFormatter.ofPattern("ha")
            else DateTimeFormatter.ofPattern("h:mma")
        } else {
            // 9:05 prints as "9:05" and 21:00 as "21:00", with no leading zero on the hour.
            DateTimeFormatter.ofPattern("H:mm")
        }
    }

    open fun getOffset(): ZoneOffset = OffsetDateTime.now().offset

    open fun is24HourFormat(): Boolean {
        return DateFormat.is24HourFormat(context)
    }
}
