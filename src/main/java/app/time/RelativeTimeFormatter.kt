/*
 * Turns timestamps into short English phrases relative to a reference time, which is either
 * captured at construction or supplied by the caller. Epoch seconds and ISO zoned strings are
 * converted into the reference zone and passed to formatRelative. That method picks a bucket by
 * distance from the reference time and delegates to an open per-bucket method that a subclass may
 * override. Null or unparseable input yields an empty string.
 */
package app.time

import java.time.Duration
import java.time.Instant
import java.time.Period
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

open class RelativeTimeFormatter(private val now: ZonedDateTime) {

    constructor(): this(ZonedDateTime.now())

    fun toLocal(dateTime: ZonedDateTime?) = dateTime?.withZoneSameInstant(zone)

    fun formatEpoch(epochSeconds: Long?) = epochSeconds?.let {
        formatRelative(Instant.ofEpochSecond(it).atZone(zone)) }.orEmpty()

    fun formatString(strTime: String?) = formatRelative(strTime?.let {
        runCatching { ZonedDateTime.parse(strTime) }.getOrNull() })

    // Times later than now count as "just now"; older times get coarser descriptions.
    fun formatRelative(dateTime: ZonedDateTime?): String {
        val localDate = toLocal(dateTime) ?: return ""
        return when {
            localDate.isAfter(now) -> "just now"
            // Yesterday is decided by calendar date in the reference zone, so 23:59 last night
            // counts as yesterday only a minute later.
            localDate.plusDays(1).toLocalDate() == now.toLocalDate() -> formatYesterday(localDate)
            localDate.toLocalDate() == now.toLocalDate() -> formatHours(localDate)
            // The checks run from nearest to farthest. A time six days ago passes this test and
            // shows a weekday name, while ten days ago falls through to formatWeeks.
            localDate.plus(7, ChronoUnit.DAYS).isAfter(now) -> formatWeekday(localDate)
            localDate.plus(4, ChronoUnit.WEEKS).isAfter(now) -> formatWeeks(localDate)
            localDate.plus(12, ChronoUnit.MONTHS).isAfter(now) -> formatMonths(localDate)
            localDate.plus(1000, ChronoUnit.YEARS).isAfter(now) -> formatYears(localDate)
            else -> formatWithYear(localDate)
        }
    }

    open fun formatWithYear(zonedDateTime: ZonedDateTime): String = dateFormatWithYear.format(zonedDateTime)

    open fun formatMonths(zonedDateTime: ZonedDateTime): String {
        // Period counts whole calendar months, so an age just past four weeks can still have zero
        // months, which the fallback covers.
        val diff = Period.between(zonedDateTime.toLocalDate(), now.toLocalDate())
        return when {
            diff.months == 1 -> "a month ago"
            diff.months > 1 -> "${diff.months} months ago"
            else -> "4 weeks ago"
        }
    }

    open fun formatWeekday(zonedDateTime: ZonedDateTime): String = weekdayFormat.format(zonedDateTime)

    open fun formatHours(zonedDateTime: ZonedDateTime): String {
        val duration = Duration.between(zonedDateTime, now)
        // Both values truncate, so 59 minutes gives "59 minutes ago" and 90 minutes gives "an hour
        // ago".
        val hours = duration.toHours()
        val minutes = duration.toMinutes()
        return when {
            hours == 1L -> "an hour ago"
            hours > 1 -> "${hours} hours ago"
            minutes == 1L -> "a minute ago"
            minutes > 1 -> "${minutes} minutes ago"
            else -> "just now"
        }
    }

    open fun formatWeeks(zonedDateTime: ZonedDateTime): String {
        // This branch is reached only at seven or more days, so days is at least 7; for example,
        // 20 days gives "2 weeks ago".
        val days = Duration.between(zonedDateTime, now).toDays()
        return when {
            days >= 28 -> "4 weeks ago"
            days >= 21 -> "3 weeks ago"
            days >= 14 -> "2 weeks ago"
            else -> "last week"
        }
    }

    open fun formatYears(zonedDateTime: ZonedDateTime): String {
        // Just past the twelve-month cutoff, years can still be zero, which is why the fallback
        // exists.
        val diff = Period.between(zonedDateTime.toLocalDate(), now.toLocalDate())
        return when {
            diff.years == 1 -> "a year ago"
            diff.years > 1 -> "${diff.years} years ago"
            else -> "12 months ago"
        }
    }

    open fun formatYesterday(zonedDateTime: ZonedDateTime): String {
        val hour = zonedDateTime.toLocalTime().hour
        return when {
            hour >= 17 -> "Last Night"
            hour >= 12 -> "Yesterday Afternoon"
            else -> "Yesterday Morning"
        }
    }

    /**
     * Being open, the zone can differ from the reference time's zone, and toLocal converts into
     * whatever it returns.
     */
    open val zone: ZoneId get() = now.zone

    companion object {
        private val dateFormatWithYear = DateTimeFormatter.ofPattern("dd/MM/yy")
        private val weekdayFormat = DateTimeFormatter.ofPattern("EEEE")
    }
}
