package app.content

import au.org.vision.R

/**
 * String resources of the sign-up screen.
 */
object ChapterAudioMapping {
    val signupMessage = R.string.signupMessage
}
