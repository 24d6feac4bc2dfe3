/*
 * Supplies settings navigation targets; a null result means no destination.
 */
package app.feature.settings

import androidx.navigation.NavDirections

interface SettingsNavigator {
    fun urlDirections(url: String, title: String?, analyticsName: String, firstLevel: Boolean): NavDirections?
    val directions: NavDirections?
}
