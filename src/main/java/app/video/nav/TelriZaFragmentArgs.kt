/*
 * Rebuilds the see-all screen's arguments from the Bundle written by ActionFragmentTelriZa. The
 * four string keys must be present but may hold null, while the two flags are optional. Keys are
 * checked one at a time in the order shown, and the first missing required key throws
 * IllegalArgumentException.
 */
package app.video.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class TelriZaFragmentArgs(
    val toolbarTitle: String?,
    val exploreShowType: String?,
    val region: String?,
    val sectionTitle: String?,
    val isAllVids: Boolean,
    val isCatchUp: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TelriZaFragmentArgs {
            // The bundle's class loader is set before any value is read, so unparcelled values
            // resolve with this class's loader.
            bundle.classLoader = TelriZaFragmentArgs::class.java.classLoader
            return with(bundle) {
                // containsKey checks presence, not value, so a key stored with null passes and
                // toolbarTitle becomes null.
                if (!containsKey("toolbarTitle")) {
                    throw IllegalArgumentException("Required argument \"toolbarTitle\" is missing and does not have an android:defaultValue")
                }
                val toolbarTitle = getString("toolbarTitle")
                if (!containsKey("exploreShowType")) {
                    throw IllegalArgumentException("Required argument \"exploreShowType\" is missing and does not have an android:defaultValue")
                }
                val exploreShowType = getString("exploreShowType")
                // The two flags are optional and default to false, which matches the defaults in
                // actionTelriZa.
                val isAllVids = if (containsKey("isAllVids")) getBoolean("isAllVids") else false
                val isCatchUp = if (containsKey("isCatchUp")) getBoolean("isCatchUp") else false
                if (!containsKey("region")) {
                    throw IllegalArgumentException("Required argument \"region\" is missing and does not have an android:defaultValue")
                }
                val region = getString("region")
                if (!containsKey("sectionTitle")) {
                    throw IllegalArgumentException("Required argument \"sectionTitle\" is missing and does not have an android:defaultValue")
                }
                val sectionTitle = getString("sectionTitle")
                // For example, a bundle holding all four string keys but no flags gives isAllVids
                // = false and isCatchUp = false.
                TelriZaFragmentArgs(
                    toolbarTitle = toolbarTitle,
                    exploreShowType = exploreShowType,
                    region = region,
                    sectionTitle = sectionTitle,
                    isAllVids = isAllVids,
                    isCatchUp = isCatchUp,
                )
            }
        }
    }
}
