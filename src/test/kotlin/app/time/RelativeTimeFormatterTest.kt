/*
 * Checks RelativeTimeFormatter's "time ago" texts against a fixed now of 20:00 on 15 December 2026
 * in Sydney, and also checks formatDuration. Inputs are ISO offset date-time texts or epoch
 * seconds. The expected text depends on how far back the time lies: seconds and minutes, then
 * hours on the same day, then a part of yesterday in the viewer's zone, then a weekday, and then
 * weeks, months and years. Empty text is returned for null or unreadable input.
 */
package app.time

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.ZonedDateTime

/** The relative time texts of news, podcast and devotion cards, and the duration text. */
class RelativeTimeFormatterTest {

    /**
     * The fixed zone means "yesterday" and its parts of the day are judged by Sydney's calendar,
     * whatever offset the input text carries.
     */
    private val now = ZonedDateTime.parse("2026-12-15T20:00:00+11:00[Australia/Sydney]")
    private val formatter = RelativeTimeFormatter(now)

    private fun ago(text: String) = formatter.formatString(text)

    @Test
    fun sameDayTimesCountMinutesAndHours() {
        // A time 30 s back is "just now", 90 s back is "a minute ago", and 5 min back gives a
        // count of minutes.
        assertEquals("just now", ago("2026-12-15T19:59:30+11:00"))
        assertEquals("a minute ago", ago("2026-12-15T19:58:30+11:00"))
        assertEquals("5 minutes ago", ago("2026-12-15T19:55:00+11:00"))
        // 18:30 is 90 minutes before now, and it still reads as "an hour ago".
        assertEquals("an hour ago", ago("2026-12-15T18:30:00+11:00"))
        assertEquals("3 hours ago", ago("2026-12-15T17:00:00+11:00"))
        // This time is 12 hours after now, and a time in the future is shown as "just now".
        assertEquals("just now", ago("2026-12-16T08:00:00+11:00"))
    }

    @Test
    fun yesterdayIsNamedByItsPartOfTheDayInTheViewersZone() {
        assertEquals("Last Night", ago("2026-12-14T18:00:00+11:00"))
        assertEquals("Yesterday Afternoon", ago("2026-12-14T13:00:00+11:00"))
        // 23:00 UTC on the 13th is 10:00 on the 14th in Sydney
        assertEquals("Yesterday Morning", ago("2026-12-13T23:00:00Z"))
    }

    @Test
    fun olderTimesGetAWeekdayThenWeeksMonthsAndYears() {
        // 15 December 2026 is a Tuesday, so three days back is Saturday and is named by its
        // weekday.
        assertEquals("Saturday", ago("2026-12-12T10:00:00+11:00"))
        // Ten days back reads "last week", 15 days reads "2 weeks ago" and 29 days reads "4 weeks
        // ago", before months take over at 44 days.
        assertEquals("last week", ago("2026-12-05T10:00:00+11:00"))
        assertEquals("2 weeks ago", ago("2026-11-30T10:00:00+11:00"))
        assertEquals("4 weeks ago", ago("2026-11-16T10:00:00+11:00"))
        assertEquals("a month ago", ago("2026-11-01T10:00:00+11:00"))
        assertEquals("3 months ago", ago("2026-09-10T10:00:00+11:00"))
        assertEquals("a year ago", ago("2025-11-01T10:00:00+11:00"))
        assertEquals("4 years ago", ago("2022-06-01T10:00:00+10:00"))
    }

    @Test
    fun epochSecondsAndUnreadableTextsAndDurations() {
        // formatEpoch takes epoch seconds, not milliseconds.
        assertEquals("2 hours ago", formatter.formatEpoch(now.minusHours(2).toEpochSecond()))
        assertEquals("", formatter.formatEpoch(null))
        assertEquals("", ago("yesterday"))
        // The argument is seconds. 125 s is 02:05, 3725 s is 1 h 2 min 5 s, and 90000 s is 25 h,
        // which is past a day.
        assertEquals("02:05", formatDuration(125))
        assertEquals("01:02:05", formatDuration(3725))
        assertEquals("> day", formatDuration(90000))
        assertEquals("", formatDuration(null))
    }
}
