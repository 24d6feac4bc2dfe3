package ui.layouts

import au.org.vision.R

/**
 * Layouts that the Today screen's dynamic rows inflate.
 */
object LayoutIds {
    val spacer = R.layout.today_spacer
}
