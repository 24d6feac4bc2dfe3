/*
 * Reaches the BottomSheetBehavior behind a dialog fragment's sheet view so callers can change its
 * state, and returns null instead of throwing when it cannot be found.
 */
package app.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ids.ViewIds
import logging.Logger

/**
 * Helper to get the underlying [BottomSheetBehavior] from a [BottomSheetDialogFragment].
 */
fun BottomSheetDialogFragment.findBottomSheetBehavior(): BottomSheetBehavior<View>? {
    return try {
        val sheetView = dialog
            ?.findViewById<View>(ViewIds.bottomSheet)
        // BottomSheetBehavior.from throws if the view's behavior is not a BottomSheetBehavior, and
        // the catch below turns that into null; a null dialog also gives null.
        sheetView?.let { BottomSheetBehavior.from(it) }
    } catch (e: Exception) {
        Logger.d(e, "While finding BottomSheetBehavior")
        null
    }
}

/**
 * Expand the bottom sheet.
 */
fun BottomSheetDialogFragment.expandBottomSheet() {
    findBottomSheetBehavior()?.apply {
        state = BottomSheetBehavior.STATE_EXPANDED
    }
}
