package app.nav.options

/**
 * The app's name for a navigation action with its arguments: the navigation library's
 * NavDirections.
 */
typealias NavDirection = androidx.navigation.NavDirections
