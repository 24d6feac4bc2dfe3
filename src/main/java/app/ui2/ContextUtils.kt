/*
 * Context helpers that give the orientation from the configured screen size, look up a color
 * without a theme, and build an android.resource URI from a drawable id.
 */
package app.ui2

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

fun Context.isPortrait(): Boolean? {
    val w = resources.configuration.screenWidthDp
    val h = resources.configuration.screenHeightDp
    // A zero dimension means the size is unknown, so null is returned; a square screen counts as
    // not portrait.
    return if (w == 0 || h == 0) {
        null
    } else {
        h > w
    }
}

@ColorInt
fun Context.getColorSafe(@ColorRes colorRes: Int): Int = resources.getColor(colorRes, null)

fun Context.getUriFromResource(@DrawableRes drawableRes: Int): Uri =
    Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$drawableRes")
