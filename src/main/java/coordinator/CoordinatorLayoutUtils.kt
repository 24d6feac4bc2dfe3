/*
 * Helpers for reading a view's CoordinatorLayout params and checking whether its gravity includes
 * bottom.
 */
package coordinator

import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

val View.coordinatorLayoutParams: CoordinatorLayout.LayoutParams?
    get() =  this.layoutParams as? CoordinatorLayout.LayoutParams

val CoordinatorLayout.LayoutParams?.hasBottomGravity: Boolean
    get() = this?.gravity.hasFlag(Gravity.BOTTOM)

/**
 * Every bit of flag must be set, and a null receiver yields false.
 */
fun Int?.hasFlag(flag: Int): Boolean = this != null && this and flag == flag
