package theme

import au.org.vision.R

/**
 * Styles the screens apply in code, pointing at the app's resources.
 */
object ThemeStyles {
    val bottomSheetDialogTheme = R.style.E_BottomSheetDialogTheme
}
