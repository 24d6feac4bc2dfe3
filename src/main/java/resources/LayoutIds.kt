package resources

import au.org.vision.R

/**
 * Layouts that the adapters inflate, pointing at the app's resources.
 */
object LayoutIds {
    val bottomBarItem = R.layout.bottom_bar_item

    @JvmField
    val dialogButtons = R.layout.dialog_buttons
}
