package attrs

import au.org.vision.R

/**
 * Theme attributes of the pop-up lists, pointing at the app's resources.
 */
object PopupAttrs {
    val listPopupWindowStyle = R.attr.listPopupWindowStyle
}
