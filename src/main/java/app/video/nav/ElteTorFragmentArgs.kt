/*
 * Typed argument for the show profile screen. fromBundle rebuilds it from the "showId" key that
 * ShowProfileDirections writes, and a missing key throws IllegalArgumentException instead of
 * falling back to a default.
 */
package app.video.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class ElteTorFragmentArgs(
    val showId: Long,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ElteTorFragmentArgs {
            bundle.classLoader = ElteTorFragmentArgs::class.java.classLoader
            return with(bundle) {
                if (!containsKey("showId")) {
                    throw IllegalArgumentException("Required argument \"showId\" is missing and does not have an android:defaultValue")
                }
                // This is reached only after the key check, so a default of 0 here never stands in
                // for a missing key.
                val showId = getLong("showId")
                ElteTorFragmentArgs(showId = showId)
            }
        }
    }
}
