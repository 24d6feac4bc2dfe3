/*
 * Builds the navigation action from the perspective screen to the web view. It packs the url,
 * title, analytics name and first-level flag into the Bundle that the navigation library hands to
 * the destination.
 */
package app.category.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import au.org.vision.R

class PerspectiveDirections {

    companion object {

        fun create(
            url: String,
            title: String?,
            analyticsName: String?,
            firstLevel: Boolean = false
        ): NavDirections {
            return ActionPerspectiveToWebView(
                url = url,
                title = title,
                analyticsName = analyticsName,
                firstLevel = firstLevel
            )
        }
    }

    /**
     * The internal constructor sends callers outside the module through create. The arguments
     * getter builds a new Bundle on each read, stores analyticsName under analytics_name, and
     * defaults firstLevel to false.
     */
    data class ActionPerspectiveToWebView internal constructor(
        val url: String,
        val title: String?,
        val analyticsName: String?,
        val firstLevel: Boolean
    ) : NavDirections {
        override val actionId = R.id.actionPerspectiveToWebView
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.url)

                result.putString("title", this.title)
                result.putString("analytics_name", analyticsName)
                result.putBoolean("firstLevel", firstLevel)
                return result
            }
    }
}
