/*
 * Builds the NavDirections for moving between podcast screens. The companion factory is the only
 * way in, since the outer class's constructor is private. Each destination with arguments gets a
 * small data class that pairs a navigation action id with a Bundle built from its fields. The
 * subscription screen takes no arguments, so it uses ActionOnlyNavDirections instead.
 */
package podcast.navigation

import android.os.Bundle
import au.org.vision.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class PodcastV2Actions private constructor() {

    companion object PodcastV2ActionFactory {

        fun voiceSearchAction(isVoiceSearch: Boolean): NavDirections {
            return ActionPodcastV2Search(isVoiceSearch)
        }

        fun showListAction(categoryId: Long, searchKeyword: String, toolbarTitle: String): NavDirections {
            return ActionPodcastV2ShowList(categoryId, searchKeyword, toolbarTitle)
        }

        fun showProfileAction(showId: Long, isStatusBarTranslucent: Boolean): NavDirections {
            return ActionPodcastV2ShowProfile(showId, isStatusBarTranslucent)
        }

        fun subscriptionAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionPodcastV2Subscription)
        }
    }

    data class ActionPodcastV2Search(val isVoiceSearch: Boolean) : NavDirections {
        override val actionId = R.id.action_podcastV2_search
        /**
         * This is a getter, so every read builds a new Bundle, and edits to one returned Bundle
         * never reach the next.
         */
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putBoolean("isVoiceSearch", isVoiceSearch)
            return bundle
        }
    }

    /**
     * Being a data class, two instances with the same category, keyword and title compare equal.
     */
    data class ActionPodcastV2ShowList(
        val categoryId: Long,
        val searchKeyword: String,
        val toolbarTitle: String
    ) : NavDirections {
        override val actionId = R.id.actionPodcastV2ShowList
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putLong("categoryId", categoryId)
            bundle.putString("searchKeyword", searchKeyword)
            bundle.putString("toolbarTitle", toolbarTitle)
            return bundle
        }
    }

    data class ActionPodcastV2ShowProfile(
        val showId: Long,
        val isStatusBarTranslucent: Boolean
    ) : NavDirections {
        override val actionId = R.id.actionPodcastV2ShowProfile

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putLong("showId", showId)
            bundle.putBoolean("isStatusBarTranslucent", isStatusBarTranslucent)
            return bundle
        }
    }
}
