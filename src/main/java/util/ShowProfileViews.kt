package util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets a list up: a vertical layout (unless the layout gave one), an item animator whose changes
 * cross-fade over [duration] ms when [crossfadeEnabled] (none otherwise), and, when [scrollToTop],
 * a return to the top when rows arrive at the top of the list.
 */
fun RecyclerView.setUpRecycler(duration: Int, scrollToTop: Boolean, crossfadeEnabled: Boolean) {
    if (layoutManager == null) {
        layoutManager = LinearLayoutManager(context)
    }
    itemAnimator = if (crossfadeEnabled) {
        DefaultItemAnimator().apply { changeDuration = duration.toLong() }
    } else {
        null
    }
    if (scrollToTop) {
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) scrollToPosition(0)
            }
        })
    }
}

/**
 * The height of the status bar over this activity's window, or null before the window has insets
 * (or when it has no status bar).
 */
fun Activity.statusBarHeightOrNull(): Int? =
    ViewCompat.getRootWindowInsets(window.decorView)
        ?.getInsets(WindowInsetsCompat.Type.statusBars())
        ?.top
        ?.takeIf { it > 0 }

/**
 * Whether a screen of this context has room for the expanded hero header: portrait screens do;
 * null when the orientation is not known.
 */
fun Context.supportsExpandedHeader(): Boolean? =
    when (resources.configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> true
        Configuration.ORIENTATION_LANDSCAPE -> false
        else -> null
    }
