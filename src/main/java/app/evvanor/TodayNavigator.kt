/*
 * Supplies destinations for Today screen clicks; a null return means no destination, which
 * TodayClickHandler reports to its listener as NoOperation.
 */
package app.evvanor

import androidx.navigation.NavDirections

interface TodayNavigator {
    fun openFirebaseTopic(firebaseTopic: String?, categoryName: String?): NavDirections?
    fun openPerspectives(): NavDirections?
    fun openNews(): NavDirections?
    fun openWebView(url: String?, webViewTitle: String?, analyticsName: String?): NavDirections?
    fun openDevotionWotd(): NavDirections?
    fun openDevotionWotd180(): NavDirections?
    fun openCategory(categoryName: String?, toolbarTitle: String?, firebaseTopic: String?): NavDirections?
    fun openPodcasts(): NavDirections?
}
