package app.podcast.search

import androidx.navigation.NavDirections
import app.navigation2.ClickNavigator

internal class PodcastSearchNavigation : ClickNavigator() {
    /**
     * A null showId becomes 0, and the status bar is always requested translucent.
     */
    override fun showProfileDirection(showId: Long?): NavDirections =
        PodcastSearchDirections.actionSearchToShowProfile(showId ?: 0, true)

    /**
     * These overrides return null or no-op lambdas, so this navigator gives no show-list or search
     * action and no analytics.
     */
    override fun navigateToShowList(
        categoryId: Long?,
        toolbarTitle: String?,
        searchKeyword: String?
    ): NavigationAction.Navigation? = null

    override fun featuredPlayEpisodeAnalytics(): () -> Unit = {}

    override fun subscribedPlayEpisodeAnalytics(): () -> Unit = {}

    override fun navigateToSearch(): NavigationAction? = null
}
