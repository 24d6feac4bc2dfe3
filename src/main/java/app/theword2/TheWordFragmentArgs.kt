/*
 * Rebuilds the typed arguments of the word screen from a navigation Bundle. fromBundle reads four
 * boolean flags, each of which falls back to false when its key is absent. It also reads two
 * string arguments whose keys must be present, though their values may be null, and then passes
 * all six values to the constructor.
 */
package app.theword2

import android.os.Bundle
import androidx.navigation.NavArgs

data class TheWordFragmentArgs(
    val categoryName: String?,
    val firebaseTopic: String?,
    val isVision: Boolean = false,
    val isVision180: Boolean = false,
    val isBibleHomeMemorization: Boolean = false,
    val isBibleHomeSoulFood: Boolean = false
) : NavArgs {
    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TheWordFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = TheWordFragmentArgs::class.java.classLoader
            val isVision = if (bundle.containsKey("isVision")) bundle.getBoolean("isVision") else false
            val isVision180 =
                if (bundle.containsKey("isVision180")) bundle.getBoolean("isVision180") else false
            val isBibleHomeMemorization =
                if (bundle.containsKey("isBibleHomeMemorization")) bundle.getBoolean("isBibleHomeMemorization") else false
            val isBibleHomeSoulFood =
                if (bundle.containsKey("isBibleHomeSoulFood")) bundle.getBoolean("isBibleHomeSoulFood") else false
            // A key that holds null yields null here, and only a missing key throws, so a bundle
            // with just isVision set fails on categoryName before firebaseTopic is checked.
            val categoryName: String? = if (bundle.containsKey("categoryName")) {
                bundle.getString("categoryName")
            } else {
                throw IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue")
            }
            val firebaseTopic: String? = if (bundle.containsKey("firebaseTopic")) {
                bundle.getString("firebaseTopic")
            } else {
                throw IllegalArgumentException("Required argument \"firebaseTopic\" is missing and does not have an android:defaultValue")
            }
            // The order matches the constructor: the two strings first, then the four flags.
            return TheWordFragmentArgs(
                categoryName, firebaseTopic, isVision,
                isVision180, isBibleHomeMemorization, isBibleHomeSoulFood
            )
        }
    }
}
