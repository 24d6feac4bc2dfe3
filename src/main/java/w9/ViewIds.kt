package w9

import au.org.vision.R

/**
 * Views of the audio player controls: the player library's own ids and the app's mini-mode views.
 */
object ViewIds {
    val miniControls: Int = R.id.miniControls
    val timeBar: Int = R.id.exo_progress
    val position: Int = R.id.exo_position
    val duration: Int = R.id.exo_duration
    val timeSeparator: Int = R.id.timeSeparator
    val timeContainer: Int = R.id.timeContainer
    val previousButton: Int = R.id.exo_prev
    val nextButton: Int = R.id.exo_next
    val hideInOneIndicator: Int = R.id.hideInOneIndicator
    val hideInOneLabel: Int = R.id.hideInOneLabel
    val hideInOneButton: Int = R.id.hideInOneButton
}
