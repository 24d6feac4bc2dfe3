/*
 * Formats seconds as mm:ss below an hour, hh:mm:ss below a day, otherwise "> day"; null yields
 * empty.
 */
package app.time

fun formatDuration(lengthSeconds: Long?) = when {
    lengthSeconds == null -> ""
    lengthSeconds < 3600 -> "%02d:%02d".format(lengthSeconds / 60, lengthSeconds % 60)
    lengthSeconds < 86400 -> "%02d:%02d:%02d".format(lengthSeconds / 60 / 60, lengthSeconds / 60 % 60, lengthSeconds % 60)
    else -> "> day"
}
