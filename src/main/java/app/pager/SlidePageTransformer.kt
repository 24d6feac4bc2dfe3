/*
 * Shifts each ViewPager2 page along the pager's axis by the raw position value, mirroring
 * horizontal shifts for right-to-left layouts.
 */
package app.pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import androidx.core.view.ViewCompat

class SlidePageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Assumes the page's grandparent is the ViewPager2, since pages sit inside its internal
        // RecyclerView.
        val viewPager = page.parent.parent as ViewPager2
        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // Mirror the horizontal offset for right-to-left layouts.
            if (ViewCompat.getLayoutDirection(viewPager) == View.LAYOUT_DIRECTION_RTL) {
                page.translationX = -position
            } else {
                page.translationX = position
            }
        } else {
            page.translationY = position
        }
    }
}
