package strings

import au.org.vision.R

/**
 * Error texts of the active-audio screen.
 */
object StringRes {
    val errorBlocked: Int = R.string.errorBlocked
    val errorNoInternet: Int = R.string.errorNoInternet
    val errorGeneric: Int = R.string.errorGeneric
}
