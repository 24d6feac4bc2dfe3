/*
 * Builds the navigation action from the see-all list to the show profile screen, carrying the show
 * id in a Bundle. The companion factory returns the action typed as NavDirections, and every read
 * of arguments builds a new Bundle.
 */
package app.video.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import au.org.vision.R

class ShowProfileDirections {
    companion object {
        fun actionShowProfileFromSeeAll(showId: Long): NavDirections = ActionFragmentElteTorFromSeeAll(showId)
    }

    data class ActionFragmentElteTorFromSeeAll(val showId: Long) : NavDirections {
        override val actionId: Int = R.id.action_fragment_video_show_profile_from_see_all

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // ElteTorFragmentArgs.fromBundle reads this "showId" key. Renaming either
                // side makes it throw.
                bundle.putLong("showId", showId)
                return bundle
            }
    }
}
