package ids

import au.org.vision.R

/**
 * View ids read by the bottom-sheet helpers.
 */
object ViewIds {
    /** The sheet view of a bottom-sheet dialog (Material's design_bottom_sheet). */
    val bottomSheet = R.id.design_bottom_sheet
}
