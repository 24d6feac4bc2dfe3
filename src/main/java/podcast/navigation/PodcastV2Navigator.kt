/*
 * Turns podcast screen events into navigation actions by passing them to the PodcastV2Actions
 * factory, filling absent ids with 0 and absent strings with empty text. It also returns analytics
 * callbacks bound to the injected event manager.
 */
package podcast.navigation

import app.faraday.search.SearchBarView
import app.navigation2.ClickNavigator
import app.tracking.VisionAnalyticsEventManager
import app.nav.options.NavDirection

internal class PodcastV2Navigator(private val eventManager: VisionAnalyticsEventManager) : ClickNavigator() {

    override fun showProfileDirection(showId: Long?): NavDirection {
        // A null id becomes 0, and this path always asks for a translucent status bar.
        return PodcastV2Actions.showProfileAction(showId ?: 0L, isStatusBarTranslucent = true)
    }

    /**
     * Only VOICE_SEARCH sets the voice flag; any other search action opens search with it false.
     */
    override fun resolveEvent(event: SearchBarView.SearchAction): NavigationAction {
        return NavigationAction.Navigation(
            PodcastV2Actions.voiceSearchAction(event == SearchBarView.SearchAction.VOICE_SEARCH)
        )
    }

    override fun navigateToShowList(
        categoryId: Long?,
        toolbarTitle: String?,
        searchKeyword: String?
    ): NavigationAction.Navigation {
        val showListAction = PodcastV2Actions.showListAction(
            categoryId ?: 0L,
            searchKeyword ?: "",
            toolbarTitle ?: ""
        )
        return NavigationAction.Navigation(showListAction)
    }

    override fun navigateToMyEpisodes(): NavigationAction {
        val searchAction = PodcastV2Actions.subscriptionAction()
        return NavigationAction.Navigation(searchAction)
    }

    /**
     * This returns a bound method reference, so tracking happens only when the caller invokes it.
     */
    override fun featuredPlayEpisodeAnalytics(): () -> Unit = eventManager::trackPodcastV2FeaturedEvent

    override fun subscribedPlayEpisodeAnalytics(): () -> Unit = eventManager::trackPodcastV2PlayMyEpisodeEvent
}
