/*
 * Default navigation for hosts that own a nullable NavController: each move is skipped when there
 * is no controller, and any Throwable it raises is logged rather than propagated.
 */
package app.navigation3

import actions.NavigationActions
import app.nav.options.NavDirection
import androidx.navigation.NavController
import logging.Logger

interface NavigationController : NavigationActions {
    val navController: NavController?

    override fun navigate(directions: NavDirection) {
        try {
            navController?.navigate(directions)

        } catch (e: Throwable) {
            Logger.log(e, "While navigating to %s", directions)
        }
    }

    fun navigateUp() {
        try {
            navController?.navigateUp()

        } catch (e: Throwable) {
            Logger.log(e, "While navigating up")
        }
    }
}
