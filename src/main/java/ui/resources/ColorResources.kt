package ui.resources

import au.org.vision.R

/**
 * Outline colours of the live-stream cards, pointing at the app's resources.
 */
object ColorResources {
    val stroke_playing = R.color.e_live_stroke_playing
    val stroke_idle = R.color.e_live_stroke_idle
}
