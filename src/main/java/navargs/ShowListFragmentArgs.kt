package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the podcast show list, as the show-list action (PodcastV2Actions.ActionPodcastV2ShowList)
 * puts them in its bundle.
 */
data class ShowListFragmentArgs(
  val categoryId: Long = 0L,
  val searchKeyword: String? = null,
  val toolbarTitle: String? = null
) : NavArgs {

  companion object {

    /**
     * Keys missing from the bundle take their defaults: category 0, no keyword, no title.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShowListFragmentArgs {
      bundle.classLoader = ShowListFragmentArgs::class.java.classLoader
      return ShowListFragmentArgs(
        bundle.getLong("categoryId", 0L),
        bundle.getString("searchKeyword"),
        bundle.getString("toolbarTitle")
      )
    }
  }
}
