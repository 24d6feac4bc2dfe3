/*
 * Activity helpers: one reads the theme's toolbar height attribute as pixels, or gives null when
 * the theme does not resolve it, and the other switches the translucent status bar window flag on
 * or off.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.Activity
import android.util.TypedValue
import android.view.WindowManager
import res.Attrs

@SuppressLint("PrivateResource")
fun Activity.getToolbarHeight(): Int? = TypedValue().let {
    if (theme?.resolveAttribute(Attrs.toolbarHeight, it, true) == true) {
        // The dimension is scaled by display density, so 56dp becomes 112 pixels at density 2.
        TypedValue.complexToDimensionPixelSize(it.data, this.resources.displayMetrics)
    } else {
        // The attribute could not be resolved from the theme
        null
    }
}

fun Activity.showTransparentStatusBar(show: Boolean) {
    if (show) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
