package app.podcast.search

import androidx.navigation.NavDirections
import app.navigation2.ClickNavigator
import podcast.navigation.PodcastV2Actions

internal class PodcastSearchNavigation : ClickNavigator() {
    /**
     * A null showId becomes 0, and the status bar is always requested translucent.
     */
    override fun showProfileDirection(showId: Long?): NavDirections =
        PodcastSearchDirections.actionSearchToShowProfile(showId ?: 0, true)

    /**
     * The shows' see-all opens the show list of the searched keyword; the other overrides return
     * null or no-op lambdas, so this navigator gives no search action and no analytics.
     */
    override fun navigateToShowList(
        categoryId: Long?,
        toolbarTitle: String?,
        searchKeyword: String?
    ): NavigationAction.Navigation? =
        NavigationAction.Navigation(PodcastV2Actions.showListAction(categoryId ?: 0L, searchKeyword ?: "", toolbarTitle ?: ""))

    override fun featuredPlayEpisodeAnalytics(): () -> Unit = {}

    override fun subscribedPlayEpisodeAnalytics(): () -> Unit = {}

    override fun navigateToMyEpisodes(): NavigationAction? = null
}
