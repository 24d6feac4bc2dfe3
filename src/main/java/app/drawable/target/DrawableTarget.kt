package app.drawable.target

import android.graphics.drawable.Drawable
import coil.target.Target

/**
 * A [Target] that also exposes the drawable it currently holds.
 */
interface DrawableTarget: Target {

    /**
     * Returns the drawable currently held, or null. PendingDrawableAction passes it along with the
     * new one.
     */
    fun getDrawable():Drawable?
}
