/*
 * Turns a zoned date-time string into a display label for a devotion. Today and yesterday come
 * from string resources, two to four days back use the injected formatter's weekday, and every
 * other date gets the long form: an ordinal day, then month and year. getDateLabel parses the
 * string and picks the case. getDevotionTitle builds the long form through getZonedDayOrdinal and
 * dayWithOrdinal.
 */
package app.today.carousel

import app.resources.TodayResources
import android.content.Context
import app.time.RelativeTimeFormatter
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import timber.log.Timber

open class DevotionDateFormatter(
    context: Context,
    private val dateFormatter: RelativeTimeFormatter
) {
    /**
     * Strings are looked up through the application context, so the context passed in is not kept.
     */
    private val appContext = context.applicationContext

    /**
     * The pattern gives a full month name, a comma and a four-digit year. The pattern is built on
     * first use only.
     */
    private val monthYearFormatter by lazy { DateTimeFormatter.ofPattern("MMMM, yyyy") }

    // Recent dates get a relative label, older ones the full devotion title.
    open suspend fun getDateLabel(datetime: String): String? {
        // Today comes from the system default zone, but the parsed date keeps the string's own
        // offset, so near midnight the two calendars can differ.
        val today = LocalDate.now()
        // A string that cannot be parsed is logged at debug level and gives an empty label, not
        // null.
        val zonedDate = try { ZonedDateTime.parse(datetime) } catch (t: Throwable) {
            Timber.d("Cannot parse date '%s'", datetime)
            return ""
        }
        val date = zonedDate.toLocalDate()
        return when {
            date == today -> appContext.getString(TodayResources.TODAY)
            date == today.minusDays(1) -> appContext.getString(TodayResources.YESTERDAY)
            // For example, if today is Friday, a date on Tuesday (three days back) takes this
            // branch. Future dates and dates five or more days back fall through to the long
            // title.
            date == today.minusDays(2) || date == today.minusDays(3) || date == today.minusDays(4) -> dateFormatter.formatWeekday(
                zonedDate
            )
            else -> getDevotionTitle(zonedDate)
        }
    }

    /**
     * A null date gives null. Any exception while formatting is logged at error level and gives an
     * empty string.
     */
    open suspend fun getDevotionTitle(zonedDate: ZonedDateTime?): String? {
        if (zonedDate == null) return null
        return try {
            val dayOfMonthWithSuffix = getZonedDayOrdinal(zonedDate)
            val dateMonthYear = monthYearFormatter.format(zonedDate)
            "$dayOfMonthWithSuffix $dateMonthYear"
        } catch (t: Throwable) {
            Timber.e(t, "While building date for devotion '%s'", zonedDate)
            ""
        }
    }

    open suspend fun getZonedDayOrdinal(dateTime: ZonedDateTime): String {
        return dayWithOrdinal(dateTime.dayOfMonth)
    }

    /**
     * The teens are checked first so that 11, 12 and 13 end in "th". After that the last digit
     * decides: 21 becomes "21st", 22 becomes "22nd", 3 becomes "3rd" and 30 becomes "30th".
     */
    fun dayWithOrdinal(dayOfMonth: Int): String {
        val lastDigit = dayOfMonth % 10

        return when {
            dayOfMonth in 10..19 -> { // Handle 10th - 19th separately
                "${dayOfMonth}th"
            }
            lastDigit == 1 -> {
                "${dayOfMonth}st"
            }
            lastDigit == 2 -> {
                "${dayOfMonth}nd"
            }
            lastDigit == 3 -> {
                "${dayOfMonth}rd"
            }
            else -> {
                "${dayOfMonth}th"
            }
        }
    }
}
