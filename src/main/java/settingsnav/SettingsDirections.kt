package settingsnav

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.MainDirections
import au.org.vision.R

/**
 * The More screen's destinations: the settings screen (delete downloaded data) and a web page.
 */
object SettingsDirections {

    fun toSettings(): NavDirections = ActionOnlyNavDirections(R.id.fragmentSettings)

    fun toWebView(url: String, title: String?, analyticsName: String, firstLevel: Boolean): NavDirections =
        MainDirections.webviewAction(url, title, analyticsName, firstLevel)
}
