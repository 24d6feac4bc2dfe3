package app.evvanor

import androidx.navigation.NavDirections

/**
 * The Today screen's destinations, as the directions of TodayFragmentDirections: the see-all
 * buttons, the category and word-of-the-day cards, and the pages opened in the web view.
 */
class TodayDirectionsNavigator : TodayNavigator {
    override fun openFirebaseTopic(firebaseTopic: String?, categoryName: String?): NavDirections? =
        TodayFragmentDirections.actionToRecommendations(categoryName, firebaseTopic)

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
