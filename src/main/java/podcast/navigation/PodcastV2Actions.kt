package podcast.navigation

import android.os.Bundle
import au.org.vision.R
import app.nav.options.a_2
import app.nav.options.s_2

/**
 * Private constructor: callers obtain actions only through the factory companion or the nested
 * types.
 */
class PodcastV2Actions private constructor() {

    companion object PodcastV2ActionFactory {

        fun voiceSearchAction(isVoiceSearch: Boolean): s_2 {
            return ActionPodcastV2Search(isVoiceSearch)
        }

        fun showListAction(categoryId: Long, searchKeyword: String, toolbarTitle: String): s_2 {
            return ActionPodcastV2ShowList(categoryId, searchKeyword, toolbarTitle)
        }

        fun showProfileAction(showId: Long, isStatusBarTranslucent: Boolean): s_2 {
            return ActionPodcastV2ShowProfile(showId, isStatusBarTranslucent)
        }

        fun subscriptionAction(): s_2 {
            return a_2(R.id.actionPodcastV2Subscription)
        }
    }

    /**
     * Data classes compare by field, so two actions with the same arguments are equal.
     */
    data class ActionPodcastV2Search(val isVoiceSearch: Boolean) : s_2 {
        override fun e() = R.id.action_podcastV2_search
        override fun d(): Bundle {
            val bundle = Bundle()
            // Bundle keys mirror the property names; keep them in step when renaming.
            bundle.putBoolean("isVoiceSearch", isVoiceSearch)
            return bundle
        }
    }

    data class ActionPodcastV2ShowList(
        val categoryId: Long,
        val searchKeyword: String,
        val toolbarTitle: String
    ) : s_2 {
        override fun e() = R.id.actionPodcastV2ShowList
        override fun d(): Bundle {
            val bundle = Bundle()
            // Arrives as 0 when PodcastV2Navigator was given a null categoryId.
            bundle.putLong("categoryId", categoryId)
            // Arrives as an empty string when the navigator was given a null keyword.
            bundle.putString("searchKeyword", searchKeyword)
            bundle.putString("toolbarTitle", toolbarTitle)
            return bundle
        }
    }

    data class ActionPodcastV2ShowProfile(
        val showId: Long,
        val isStatusBarTranslucent: Boolean
    ) : s_2 {
        override fun e() = R.id.actionPodcastV2ShowProfile

        override fun d(): Bundle {
            val bundle = Bundle()
            // Holds 0 when PodcastV2Navigator was given a null showId.
            bundle.putLong("showId", showId)
            bundle.putBoolean("isStatusBarTranslucent", isStatusBarTranslucent)
            return bundle
        }
    }
}
