/*
 * Defines the closed set of click payloads this screen sends to click helpers, so a when over them
 * can cover every case.
 */
package app.today

import android.view.View
import app.click.ClickPayload

sealed class ClickAction : ClickPayload() {
    /**
     * Each pair holds a shared-element view and its base transition name.
     */
    data class ClickShow(val showId: Long, val sharedElements: List<Pair<View, String>>) : ClickAction()
    data class ClickSearchSeeAllShows(val keyword: String?) : ClickAction()
    data class ClickPager(val pagerModel: PodcastCarouselItem.PagerModel?) : ClickAction()
    object ClickCancel : ClickAction()
    object ClickDismiss : ClickAction()
}
