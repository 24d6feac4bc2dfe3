/*
 * Follows the same pattern for the category-to-web-view action. create wraps the four values in
 * ActionCategoryToWebView, and its arguments getter writes them into a new Bundle under the url,
 * title, analytics_name and firstLevel keys.
 */
package app.category.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import au.org.vision.R

class WebViewDirections {

  companion object {

    /**
     * When the caller omits firstLevel it is false.
     */
    fun create(
      url: String,
      title: String?,
      analyticsName: String?,
      firstLevel: Boolean = false,
    ): NavDirections = ActionCategoryToWebView(url, title, analyticsName, firstLevel)

  }

  data class ActionCategoryToWebView internal constructor(
    val url: String,
    val title: String?,
    val analyticsName: String?,
    val firstLevel: Boolean
  ) : NavDirections {

    override val actionId: Int = R.id.actionCategoryToWebView

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", url)

        result.putString("title", title)
        result.putString("analytics_name", analyticsName)
        result.putBoolean("firstLevel", firstLevel)
        return result
      }
  }
}
