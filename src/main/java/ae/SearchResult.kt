package ae

import au.org.vision.R

/**
 * Ids (string resources) of the two categories whose lists have their own screen names: the Bible
 * memorisation feed first, the soul food feed second.
 */
object SearchResult {
    val primaryCategoryId = R.string.bible_memorization
    val secondaryCategoryId = R.string.bible_soulfood
}
