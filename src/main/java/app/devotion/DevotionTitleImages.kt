package app.devotion

import au.org.vision.R

/**
 * Title images of the today screen's Word of the Day carousels, pointing at the app's resources.
 */
object DevotionTitleImages {
    val wordOfTheDay = R.drawable.e_wotd_title
    val wordOfTheDay180 = R.drawable.e_wotd_180_title
}
