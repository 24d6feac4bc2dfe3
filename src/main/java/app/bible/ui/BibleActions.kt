/*
 * Builds navigation directions for three destinations reached from the Bible screens. Each carries
 * only an action id and no arguments, so the navigation graph decides where it leads.
 */
package app.bible.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import au.org.vision.R

class BibleActions{
    companion object {
        /**
         * Returns a new directions object on each call.
         */
        fun biblePlaylistSeeAllAction(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.actionBiblePlaylistSeeAll
            )
        }

        fun playlistSeeAllAction(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.actionPlaylistSeeAll
            )
        }
        fun audioFeedbackAction(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.actionAudioFeedback
            )
        }
    }
}
