/*
 * Receives the navigation actions that TodayClickHandler produces for clicks.
 */
package app.evvanor

import app.navigation2.ClickNavigator.NavigationAction

interface AlertActionListener {
    fun onAction(action: NavigationAction)
}
