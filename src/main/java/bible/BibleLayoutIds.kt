package bible

import au.org.vision.R

/**
 * Layouts of the Bible book picker, pointing at the app's resources.
 */
object BibleLayoutIds {
    val picker_list_item = R.layout.bible_picker_list_item
}
