/*
 * Builds the navigation directions the Today screen uses to leave for other destinations.
 * Destinations without arguments get a bare ActionOnlyNavDirections, recommendations are delegated
 * to MainDirections, and the web view and category actions use private data classes that pack
 * their fields into a Bundle. Callers go only through the companion factories, since the outer
 * class cannot be instantiated.
 */
package app.evvanor

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import au.org.vision.R
import app.navigation.MainDirections

class TodayFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal fields compare equal, so the same target and
   * arguments give equal directions.
   */
  private data class ActionTodayToWebView(
    val url: String,
    val title: String?,
    val analyticsName: String?,
    val firstLevel: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.actionTodayToWebView
    override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read of arguments, so changes made to one returned
        // Bundle never reach later reads.
        val result = Bundle()
        result.putString("url", this.url)
        // Null title or analytics name is stored as a null value under its key rather than being
        // left out.
        result.putString("title", this.title)
        result.putString("analytics_name", this.analyticsName)
        result.putBoolean("firstLevel", this.firstLevel)
        return result
      }
  }

  private data class ActionTodayToCategory(
    val categoryName: String,
    val toolbarTitle: String?,
    val firebaseTopic: String?
  ) : NavDirections {
    override val actionId: Int = R.id.actionTodayToCategory
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("categoryName", this.categoryName)
        result.putString("toolbarTitle", this.toolbarTitle)
        result.putString("firebaseTopic", this.firebaseTopic)
        return result
      }
  }

  companion object {
    fun actionToLatestPodcasts(): NavDirections = ActionOnlyNavDirections(R.id.actionTodayToLatestPodcasts)

    fun actionToPerspective(): NavDirections = ActionOnlyNavDirections(R.id.actionTodayToPerspective)

    fun actionToNews(): NavDirections = ActionOnlyNavDirections(R.id.actionTodayToNews)

    /**
     * Forwards to the shared MainDirections action, passing the four flags in the same order, each
     * defaulting to false.
     */
    fun actionToRecommendations(
      categoryName: String?,
      firebaseTopic: String?,
      isVision: Boolean = false,
      isVision180: Boolean = false,
      isBibleHomeMemorization: Boolean = false,
      isBibleHomeSoulFood: Boolean = false
    ): NavDirections = MainDirections.todayToTheWordAction(categoryName, firebaseTopic, isVision,
        isVision180, isBibleHomeMemorization, isBibleHomeSoulFood)

    fun actionToCategory(categoryName: String, toolbarTitle: String?, firebaseTopic: String?): NavDirections =
        ActionTodayToCategory(categoryName, toolbarTitle, firebaseTopic)

    /**
     * firstLevel defaults to false, so callers pass it only when the page should be treated as
     * first level.
     */
    fun actionToWebView(
      url: String,
      title: String?,
      analyticsName: String?,
      firstLevel: Boolean = false
    ): NavDirections = ActionTodayToWebView(url, title, analyticsName, firstLevel)
  }
}
