package bible

import au.org.vision.R

/**
 * View ids of the Bible book picker, pointing at the app's resources.
 */
object BibleViewIds {
    val picker_item_text = R.id.picker_item_text
}
