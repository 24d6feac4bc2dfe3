package app.content

import au.org.vision.R

/**
 * String resources of the sign-up screen.
 */
object ChapterAudioMapping {
    val signupMessage = R.string.signupMessage
    /** Notification icon of audio started from the playlist toggle. */
    val playlistToggle = R.drawable.ic_playlist_toggle
}
