package webargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the web-view destination, as every web-view action writes them: the page url, an
 * optional title and analytics name, and whether the page is a first-level (bottom-bar) screen.
 */
data class WebViewArgs(
  val url: String?,
  val title: String?,
  val analyticsName: String?,
  val firstLevel: Boolean = false
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("url", url)
    result.putString("title", title)
    result.putString("analytics_name", analyticsName)
    result.putBoolean("firstLevel", firstLevel)
    return result
  }

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewArgs {
      bundle.classLoader = WebViewArgs::class.java.classLoader
      if (!bundle.containsKey("url"))
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      return WebViewArgs(
        bundle.getString("url"),
        bundle.getString("title"),
        bundle.getString("analytics_name"),
        bundle.getBoolean("firstLevel", false)
      )
    }
  }
}
