/*
 * Names the string ids for the playback states that need feedback: buffering, no connection,
 * blocked playback, a reconnect attempt and its failure.
 */
package app.resources

import au.org.vision.R

/**
 * Spoken playback feedback.
 */
object StringRes {
    val feedbackBuffering: Int = R.string.feedbackBuffering
    val feedbackNoInternet: Int = R.string.feedbackNoInternet
    val feedbackPlaybackBlocked: Int = R.string.feedbackPlaybackBlocked
    val feedbackReconnecting: Int = R.string.feedbackReconnecting
    val feedbackReconnectFailed: Int = R.string.feedbackReconnectFailed
}
