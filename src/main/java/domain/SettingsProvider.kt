package domain

import androidx.navigation.NavDirections

/**
 * Where the More screen's settings row leads.
 */
interface SettingsProvider {
    fun getSettingsDirection(): NavDirections
}
