/*
 * Builds the navigation directions that lead from search to a show's profile. The show id and the
 * status-bar flag are packed into the argument bundle under fixed keys, which the destination must
 * read back under the same names.
 */
package app.podcast.search

import android.os.Bundle
import androidx.navigation.NavDirections
import au.org.vision.R

class PodcastSearchDirections {
    private data class ActionSearchToShowProfile(
        val showId: Long,
        val isStatusBarTranslucent: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.actionSearchToShowProfile

        /**
         * The bundle is rebuilt on each read, so every access returns a new Bundle.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("showId", this
                        .showId)
                result.putBoolean("isStatusBarTranslucent", this
                        .isStatusBarTranslucent)
                return result
            }
    }

    companion object {
        fun actionSearchToShowProfile(showId: Long, isStatusBarTranslucent: Boolean): NavDirections =
                ActionSearchToShowProfile(showId, isStatusBarTranslucent)
    }
}
