/*
 * Carries the show list's category, search keyword and toolbar title between screens in a Bundle.
 * toBundle and fromBundle use the same three keys, so a round trip returns equal arguments.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the podcast show list, under the keys PodcastV2Actions.ActionPodcastV2ShowList
 * writes.
 */
data class ShowListFragmentArgs(
    val categoryId: Long = 0L,
    val searchKeyword: String? = null,
    val toolbarTitle: String? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putLong("categoryId", categoryId)
        putString("searchKeyword", searchKeyword)
        putString("toolbarTitle", toolbarTitle)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShowListFragmentArgs {
            bundle.classLoader = ShowListFragmentArgs::class.java.classLoader
            // Missing keys fall back to the constructor defaults, categoryId 0 and null strings,
            // so fromBundle of an empty Bundle equals ShowListFragmentArgs().
            return ShowListFragmentArgs(
                bundle.getLong("categoryId", 0L),
                bundle.getString("searchKeyword"),
                bundle.getString("toolbarTitle")
            )
        }
    }
}
