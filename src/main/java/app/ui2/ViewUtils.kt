/*
 * View helpers for show and hide, the soft keyboard, and dp to pixel conversion. show and hide can
 * first start a delayed transition on the nearest ViewGroup ancestor, so the visibility change
 * animates. Hidden views become GONE, not INVISIBLE. Conversions use the system display metrics
 * rather than the view's own context.
 */
package app.ui2

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

fun View.beginDelayedTransition(transition: Transition = AutoTransition().setDuration(300)) {
    var parent = parent
    // Walks up at most 10 levels to find a ViewGroup parent
    repeat(10) {
        // The search ends once a ViewGroup or null is reached, and later passes skip, so the
        // parent found is kept; if no ViewGroup appears within ten steps, no transition starts.
        if (parent == null || parent is ViewGroup) {
            return@repeat
        }
        parent = parent.parent
    }
    (parent as? ViewGroup)?.let {
        TransitionManager.beginDelayedTransition(it, transition)
    }
}

fun View.hide(animate: Boolean = false) {
    if (animate) {
        beginDelayedTransition()
    }
    visibility = false.toVisibility()
}

fun View.hideKeyboardFrom() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
        windowToken, 0
    )
}

fun View.show(animate: Boolean = false) {
    if (animate) {
        beginDelayedTransition()
    }
    visibility = true.toVisibility()
}

fun EditText.showKeyboard() {
    // The call does nothing when the input method service is unavailable, and SHOW_IMPLICIT marks
    // the request as not made directly by the user.
    ContextCompat.getSystemService(context, InputMethodManager::class.java)?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun Int.pxToDp(): Float {
    val metrics = Resources.getSystem().displayMetrics
    return this / metrics.density
}

fun Float.dpToPx(): Int {
    val metrics = Resources.getSystem().displayMetrics
    // toInt truncates, so 1.5dp at density 2.625 gives 3.9375 and becomes 3 pixels.
    return (this * metrics.density).toInt()
}

fun Int.dpToPx(): Int = toFloat().dpToPx()

fun Boolean.toVisibility() = if (this) View.VISIBLE else View.GONE

/**
 * The helpers above under the static names Java-style callers use: sizes in dp turn into pixels by
 * the system display metrics, and visibility is VISIBLE or GONE.
 */
object ViewUtils {
    fun dpToPx(dp: Int): Int = dp.dpToPx()

    fun dp(dp: Int): Int = dp.dpToPx()

    fun dp(dp: Float): Int = dp.dpToPx()

    /**
     * Unlike dpToPx this keeps the fraction, so 3dp at density 2.625 is 7.875.
     */
    fun toPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    fun hide(view: View) = view.hide()

    fun show(view: View) = view.show()

    fun hideKeyboard(view: View) = view.hideKeyboardFrom()

    fun setVisible(view: View, visible: Boolean = true) {
        if (visible) view.show() else view.hide()
    }

    fun setVisibleAnimated(view: View, visible: Boolean = true) {
        if (visible) view.show(animate = true) else view.hide(animate = true)
    }

    fun toVisibility(visible: Boolean): Int = visible.toVisibility()

    fun visibility(visible: Boolean): Int = visible.toVisibility()
}
