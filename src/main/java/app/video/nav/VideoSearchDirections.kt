/*
 * Factories for two navigation actions: one to video search with a voice-search flag, and one to
 * the see-all screen with titles, a region and two flags. Each action is a data class whose
 * arguments getter builds a new Bundle on every read. Its keys must match the matching Args
 * class's fromBundle, or the destination throws when it reads them.
 */
package app.video.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import au.org.vision.R

class VideoSearchDirections {
    companion object {
        /**
         * The flag travels under "isVoiceSearch", which VideoSearchFragmentArgs.fromBundle
         * requires.
         */
        fun actionVideoSearch(isVoiceSearch: Boolean): NavDirections = ActionFragmentVideoSearch(isVoiceSearch)

        fun actionTelriZa(
            toolbarTitle: String?,
            exploreShowType: String?,
            region: String?,
            sectionTitle: String?,
            isAllVids: Boolean = false,
            isCatchUp: Boolean = false,
        ): NavDirections = ActionFragmentTelriZa(toolbarTitle, exploreShowType, region, sectionTitle, isAllVids, isCatchUp)
    }

    data class ActionFragmentVideoSearch(val isVoiceSearch: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_fragment_video_search

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putBoolean("isVoiceSearch", isVoiceSearch)
                return bundle
            }
    }

    data class ActionFragmentTelriZa(
        val toolbarTitle: String?,
        val exploreShowType: String?,
        val region: String?,
        val sectionTitle: String?,
        val isAllVids: Boolean,
        val isCatchUp: Boolean,
    ) : NavDirections {
        /**
         * This action navigates with the see-all action id, so TelriZaFragmentArgs is what reads
         * the Bundle.
         */
        override val actionId: Int = R.id.action_fragment_video_see_all

        /**
         * These keys must match TelriZaFragmentArgs.fromBundle. putString stores the key even
         * when the value is null, so null titles still pass its required-key checks.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("toolbarTitle", toolbarTitle)
                bundle.putString("exploreShowType", exploreShowType)
                bundle.putBoolean("isAllVids", isAllVids)
                bundle.putBoolean("isCatchUp", isCatchUp)
                bundle.putString("region", region)
                bundle.putString("sectionTitle", sectionTitle)
                return bundle
            }
    }
}
