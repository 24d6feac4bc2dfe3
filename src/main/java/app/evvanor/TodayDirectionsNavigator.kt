package app.evvanor

import androidx.navigation.NavDirections

/**
 * The Today screen's destinations, as the actions of the navigation graph. A web page without a
 * url or a category without a name has no destination.
 */
class TodayDirectionsNavigator : TodayNavigator {
    override fun openFirebaseTopic(firebaseTopic: String?, categoryName: String?): NavDirections? =
        TodayFragmentDirections.actionToRecommendations(categoryName, firebaseTopic)

    override fun openPerspectives(): NavDirections? = TodayFragmentDirections.actionToPerspective()

    override fun openNews(): NavDirections? = TodayFragmentDirections.actionToNews()

    override fun openWebView(url: String?, webViewTitle: String?, analyticsName: String?): NavDirections? =
        url?.takeIf { it.isNotEmpty() }?.let { TodayFragmentDirections.actionToWebView(it, webViewTitle, analyticsName) }

    override fun openDevotionWotd(): NavDirections? =
        TodayFragmentDirections.actionToRecommendations(null, null, isVision = true)

    override fun openDevotionWotd180(): NavDirections? =
        TodayFragmentDirections.actionToRecommendations(null, null, isVision180 = true)

    override fun openCategory(categoryName: String?, toolbarTitle: String?, firebaseTopic: String?): NavDirections? =
        categoryName?.let { TodayFragmentDirections.actionToCategory(it, toolbarTitle, firebaseTopic) }

    override fun openPodcasts(): NavDirections? = TodayFragmentDirections.actionToLatestPodcasts()
}
