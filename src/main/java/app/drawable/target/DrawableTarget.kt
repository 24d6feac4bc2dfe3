package app.drawable.target

import android.graphics.drawable.Drawable
import drawable.DrawableCallback

/**
 * A [DrawableCallback] that also exposes the drawable it currently holds.
 */
interface DrawableTarget: DrawableCallback {

    /**
     * Returns the drawable currently held, or null. PendingDrawableAction passes it along with the
     * new one.
     */
    fun getDrawable():Drawable?
}
