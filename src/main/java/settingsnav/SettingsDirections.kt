package settingsnav

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.MainDirections
import au.org.vision.R

/**
 * The More and Settings screens' destinations: the settings screen (delete downloaded data), the
 * notification preferences, the profile (login) and a web page.
 */
object SettingsDirections {

    fun toSettings(): NavDirections = ActionOnlyNavDirections(R.id.fragmentSettings)

    fun toNotifications(): NavDirections = ActionOnlyNavDirections(R.id.fragmentPushNotifications)

    fun toProfile(): NavDirections = ActionOnlyNavDirections(R.id.fragmentLogin)

    fun toWebView(url: String, title: String?, analyticsName: String, firstLevel: Boolean): NavDirections =
        MainDirections.webviewAction(url, title, analyticsName, firstLevel)
}
