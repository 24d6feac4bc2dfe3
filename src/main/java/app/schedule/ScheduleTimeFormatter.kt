package app.schedule

import android.content.Context
import android.text.format.DateFormat
import app.model.ElteTor
import java.util.Locale
import mv.g_2
import mv.j_2
import mv.q_2
import ov.b_2

open class ScheduleTimeFormatter(
    context: Context
) {
    val context: Context = context.applicationContext

    fun formatTimeRange(apiModel: ElteTor): String {
        // Any failure while parsing or formatting falls back to the weekday alone, or "" when that
        // is null.
        return try {
            val zoneOffset = getOffset().G().toLong()
            val showStartTime = g_2.R(apiModel.airTimeStart()).a0(zoneOffset)
            val showEndTime = g_2.R(apiModel.airTimeEnd()).a0(zoneOffset)
            val start = formatTime(showStartTime)
            val end = formatTime(showEndTime)
            "$start - $end ${apiModel.airTimeWeekDay()}"
        } catch (e: Exception) {
            apiModel.airTimeWeekDay() ?: ""
        }
    }

    fun formatTime(localTime: g_2): String {
        // Locale.UK keeps lowercasing independent of the device locale, so "7PM" becomes "7pm".
        return getTimeFormatter(localTime).b(localTime).lowercase(Locale.UK)
    }

    fun getTimeFormatter(localTime: g_2): b_2 {
        return if (!is24HourFormat()) {
            // In 12-hour mode, "ha" drops the minutes when F() is 0. Otherwise "h:mma" shows them.
            if (localTime.F() == 0) b_2.h("ha")
            else b_2.h("h:mma")
        } else {
            b_2.h("H:mm")
        }
    }

    /**
     * Open so the zone and clock format can be overridden.
     */
    open fun getOffset(): q_2 = j_2.F().D()

    open fun is24HourFormat(): Boolean {
        return DateFormat.is24HourFormat(context)
    }
}
