/*
 * Rebuilds the search screen's arguments from a navigation bundle. The voice-search flag has no
 * default, so fromBundle throws IllegalArgumentException when the bundle lacks it.
 */
package app.podcast.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class PodcastV2SearchFragmentArgs(
        val isVoiceSearch: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PodcastV2SearchFragmentArgs {
            // Sets the class loader the bundle uses to unparcel its values before anything is read
            // from it.
            bundle.classLoader = PodcastV2SearchFragmentArgs::class.java.classLoader
            val __isVoiceSearch : Boolean
            if (bundle.containsKey("isVoiceSearch")) {
                __isVoiceSearch = bundle.getBoolean("isVoiceSearch")
            } else {
                throw IllegalArgumentException("Required argument \"isVoiceSearch\" is missing and does not have an android:defaultValue")
            }
            return PodcastV2SearchFragmentArgs(__isVoiceSearch)
        }
    }
}
