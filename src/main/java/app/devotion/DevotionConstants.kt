package app.devotion

import au.org.vision.R

/**
 * Title images of the Bible home carousels, pointing at the app's resources.
 */
object DevotionConstants {
    val memorizationTitleRes = R.drawable.e_bible_memorization_title
    val soulFoodTitleRes = R.drawable.e_bible_soulfood_title
}
