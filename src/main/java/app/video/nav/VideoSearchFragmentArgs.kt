/*
 * Reads the voice-search flag from the Bundle built by ActionFragmentVideoSearch. Unlike the flags
 * in TelriZaFragmentArgs, this one is required: without the key, fromBundle throws
 * IllegalArgumentException instead of defaulting to false.
 */
package app.video.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoSearchFragmentArgs(
    val isVoiceSearch: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoSearchFragmentArgs {
            bundle.classLoader = VideoSearchFragmentArgs::class.java.classLoader
            return with(bundle) {
                if (!containsKey("isVoiceSearch")) {
                    throw IllegalArgumentException("Required argument \"isVoiceSearch\" is missing and does not have an android:defaultValue")
                }
                // getBoolean runs only after the key check, so its false default never hides a
                // missing key.
                val isVoiceSearch = getBoolean("isVoiceSearch")
                VideoSearchFragmentArgs(isVoiceSearch = isVoiceSearch)
            }
        }
    }
}
