package app.evvanor

import app.nav.options.s_2

interface TodayNavigator {
    /**
     * A null result means no destination. TodayClickHandler then dispatches NoOperation for the
     * click.
     */
    fun openFirebaseTopic(firebaseTopic: String?, categoryName: String?): s_2?
    fun openPerspectives(): s_2?
    fun openNews(): s_2?
    fun openWebView(url: String?, webViewTitle: String?, analyticsName: String?): s_2?
    fun openDevotionWotd(): s_2?
    fun openDevotionWotd180(): s_2?
    fun openCategory(categoryName: String?, toolbarTitle: String?, firebaseTopic: String?): s_2?
    fun openPodcasts(): s_2?
}
