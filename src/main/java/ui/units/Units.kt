package ui.units

import app.ui2.dpToPx

/**
 * This many density-independent pixels, in pixels of the current display.
 */
val Int.dp: Int
    get() = dpToPx()
