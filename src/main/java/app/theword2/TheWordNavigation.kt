/*
 * Builds the navigation action from the word screen to the web view, packing its four values into
 * a Bundle under the action id.
 */
package app.theword2

import android.os.Bundle
import androidx.navigation.NavDirections
import au.org.vision.R

class TheWordNavigation {
    data class ActionTheWordToWebView(
        val url: String,
        val title: String?,
        val analyticsName: String?,
        val firstLevel: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.actionTheWordToWebView
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("url", this.url)
                bundle.putString("title", this.title)
                // The key is analytics_name rather than the property name, so the receiving side
                // must read that key.
                bundle.putString("analytics_name", this.analyticsName)
                bundle.putBoolean("firstLevel", this.firstLevel)
                return bundle
            }
    }

    companion object Factory {
        /**
         * firstLevel is false unless a caller passes it.
         */
        fun create(url: String, title: String?, analyticsName: String?, firstLevel:Boolean = false): NavDirections {
            return ActionTheWordToWebView(url, title, analyticsName, firstLevel)
        }
    }

}
