package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The show profile's navigation arguments (fragmentPodcastV2ShowProfile): the show, whether the
 * status bar is translucent over the header, and whether the visit counts as a download (no action
 * sends it: false).
 */
data class ShowProfileArgs(
    val showId: Long,
    val isStatusBarTranslucent: Boolean = false,
    val trackAsDownload: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShowProfileArgs {
            bundle.classLoader = ShowProfileArgs::class.java.classLoader
            require(bundle.containsKey("showId")) { "Required argument \"showId\" is missing" }
            return ShowProfileArgs(
                bundle.getLong("showId"),
                bundle.getBoolean("isStatusBarTranslucent", false),
                bundle.getBoolean("trackAsDownload", false),
            )
        }
    }
}
