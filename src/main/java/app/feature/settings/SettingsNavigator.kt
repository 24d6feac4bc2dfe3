package app.feature.settings

import app.nav.options.s_2

/**
 * Both methods may return null, and callers then skip navigation.
 */
interface SettingsNavigator {
    fun createDirections(url: String, title: String?, analyticsName: String, firstLevel: Boolean): s_2?
    fun getDirections(): s_2?
}
