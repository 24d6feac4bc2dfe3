package settingsnav

import androidx.navigation.NavDirections
import app.feature.settings.SettingsNavigator

/**
 * The More screen's navigator: its links open in the web view and its profile row opens the
 * profile (login) screen. The Settings screen's navigator leads to the notification preferences.
 */
class MoreNavigator : SettingsNavigator {
    override val directions: NavDirections
        get() = SettingsDirections.toProfile()

    override fun urlDirections(url: String, title: String?, analyticsName: String, firstLevel: Boolean): NavDirections =
        SettingsDirections.toWebView(url, title, analyticsName, firstLevel)
}
