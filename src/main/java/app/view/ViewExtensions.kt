/*
 * Runs a block once after the view's next global layout pass, then removes the listener so later
 * layouts do not call it again.
 */
package app.view

import android.view.View
import android.view.ViewTreeObserver

fun View.callOnceAfterLayout(block: () -> Unit) {
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            block()
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
}
