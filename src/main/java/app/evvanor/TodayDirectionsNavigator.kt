package app.evvanor

import androidx.navigation.NavDirections
import repository.TheWordRepository

/**
 * The Today screen's destinations, as the directions of TodayFragmentDirections: the see-all
 * buttons, the category and word-of-the-day cards, and the pages opened in the web view.
 */
class TodayDirectionsNavigator : TodayNavigator {
    /** A word-of-the-day topic names its feed (the stored word feeds' keys), which The Word lists. */
    override fun openFirebaseTopic(firebaseTopic: String?, categoryName: String?): NavDirections? =
        TodayFragmentDirections.actionToRecommendations(categoryName, firebaseTopic,
            isVision = categoryName == TheWordRepository.WORD_OF_THE_DAY_KEY, isVision180 = categoryName == TheWordRepository.WORD_OF_THE_DAY_180_KEY)

    override fun openPerspectives(): NavDirections? = TodayFragmentDirections.actionToPerspective()

    override fun openNews(): NavDirections? = TodayFragmentDirections.actionToNews()

    override fun openWebView(url: String?, webViewTitle: String?, analyticsName: String?): NavDirections? =
        url?.let { TodayFragmentDirections.actionToWebView(it, webViewTitle, analyticsName) }

    override fun openDevotionWotd(): NavDirections? =
        TodayFragmentDirections.actionToRecommendations(null, null, isVision = true)

    override fun openDevotionWotd180(): NavDirections? =
        TodayFragmentDirections.actionToRecommendations(null, null, isVision180 = true)

    override fun openCategory(categoryName: String?, toolbarTitle: String?, firebaseTopic: String?): NavDirections? =
        categoryName?.let { TodayFragmentDirections.actionToCategory(it, toolbarTitle, firebaseTopic) }

    override fun openPodcasts(): NavDirections? = TodayFragmentDirections.actionToLatestPodcasts()
}
