package ui.ids

import au.org.vision.R

/**
 * Layouts of the today screen's live-stream cards, pointing at the app's resources.
 */
object LayoutIds {
    val listen_live = R.layout.listen_live
}
