/*
 * Turns a click payload into a NavigationAction that tells the caller whether to navigate, open a
 * web link, play a video, play an episode or do nothing. resolveClick picks a resolver by the
 * payload's type, and those resolvers call the abstract members, which subclasses implement to
 * supply directions and analytics lambdas. Any resolver that returns null is replaced by
 * NoOperation wrapping the original payload, so resolveClick itself never returns null.
 */
package app.navigation2

import android.view.View
import app.click.ClickPayload
import app.click.ClickPayloadAny
import app.click.ClickPayloadCarousel
import app.click.ClickPayloadContentUrl
import app.click.model.ClickEvents as ContentUrl
import app.faraday.search.SearchBarView
import app.home.model.ContentModel
import app.nav.options.NavDirection
import app.today.ClickAction
import app.today.PodcastV2HomeViewModel.EpisodeClickHandler

abstract class ClickNavigator {
  /**
   * Each action may carry an analytics lambda for the caller to run; NoOperation always passes
   * null.
   */
  sealed class NavigationAction(
    open val analyticsEventLambda: (() -> Unit)?,
  ) {
    data class Navigation(
      val direction: NavDirection,
      val sharedElements: List<Pair<View, String>>? = null,
      override val analyticsEventLambda: (() -> Unit)? = null,
    ) : NavigationAction(analyticsEventLambda)

    data class WebLink(
      val contentUrl: ContentUrl.WebUrl?,
      val analyticsName: String?,
      override val analyticsEventLambda: (() -> Unit)?,
    ) : NavigationAction(analyticsEventLambda)

    data class PlayVideo(
      val contentUrl: ContentUrl.PreRollSource?,
      val isLive: Boolean = false,
      val isPreRoll: Boolean = false,
      val preRollUrl: String? = null,
      override val analyticsEventLambda: (() -> Unit)?,
    ) : NavigationAction(analyticsEventLambda)

    data class PlayEpisode(
      val contentUrl: ContentUrl.ContentUrl?,
      override val analyticsEventLambda: (() -> Unit)?,
    ) : NavigationAction(analyticsEventLambda)

    /**
     * Keeps the unhandled payload so the caller can still inspect what was clicked.
     */
    data class NoOperation(
      val clickPayload: ClickPayload,
    ) : NavigationAction(null)
  }

  /**
   * Returns null by default, so search actions become NoOperation through resolveClick's fallback
   * unless a subclass overrides this.
   */
  open fun resolveEvent(event: SearchBarView.SearchAction): NavigationAction? = null

  abstract fun navigateToMyEpisodes(): NavigationAction?

  abstract fun navigateToShowList(
    categoryId: Long?,
    toolbarTitle: String?,
    searchKeyword: String? = null,
  ): NavigationAction.Navigation?

  abstract fun showProfileDirection(showId: Long?): NavDirection

  /**
   * May return null, in which case the resulting action carries no analytics.
   */
  abstract fun featuredPlayEpisodeAnalytics(): (() -> Unit)?

  abstract fun subscribedPlayEpisodeAnalytics(): (() -> Unit)?

  fun resolveClick(clickPayload: ClickPayload): NavigationAction =
    when (clickPayload) {
      is ClickPayloadAny -> resolveEventClick(clickPayload)
      is ClickAction -> resolveNavigationClick(clickPayload)
      is ClickPayloadCarousel -> resolveSharedPayload(clickPayload.payload, clickPayload.sharedElements)
      is EpisodeClickHandler.ClickHomeMyEpisodePayload -> resolveContentPayload(clickPayload.contentUrl, true, false)
      is ClickPayloadContentUrl -> resolveContentPayload(clickPayload.payload, isFeaturedEpisode = false, isHomeSubscribedEpisode = false)
      else -> null
    } ?: NavigationAction.NoOperation(clickPayload)

  // A missing show id falls back to 0.
  open fun navigateToShowProfile(
    showId: Long?,
    isFeaturedEpisode: Boolean = false,
    sharedElements: List<Pair<View, String>>?,
  ): NavigationAction =
    NavigationAction.Navigation(
      direction = showProfileDirection(showId ?: 0L),
      sharedElements = sharedElements,
      analyticsEventLambda = if (isFeaturedEpisode) featuredPlayEpisodeAnalytics() else null,
    )

  /**
   * Only the ContentUrl.ContentUrl subtype yields an action; any other payload, or null, returns
   * null and ends as NoOperation.
   */
  fun resolveContentPayload(
    payload: ContentUrl?,
    isHomeSubscribedEpisode: Boolean,
    isFeaturedEpisode: Boolean,
  ): NavigationAction? =
    when (payload) {
      is ContentUrl.ContentUrl -> playEpisode(payload, isHomeSubscribedEpisode, isFeaturedEpisode)
      else -> null
    }

  /**
   * A section opens its show profile without featured analytics, and a category opens the show
   * list titled from the payload.
   */
  fun resolveSharedPayload(
    payload: ContentModel?,
    sharedElements: List<Pair<View, String>>?,
  ): NavigationAction? =
    when (payload) {
      is ContentModel.PodcastV2Section -> navigateToShowProfile(payload.showId, sharedElements = sharedElements)
      is ContentModel.PodcastV2Category -> navigateToShowList(payload.categoryId, payload.toolbarTitle)
      else -> null
    }

  /**
   * A payload that is not a search action becomes NoOperation here, without calling resolveEvent.
   */
  fun resolveEventClick(clickPayload: ClickPayloadAny): NavigationAction? =
    when (val payload = clickPayload.payload) {
      is SearchBarView.SearchAction -> resolveEvent(payload)
      else -> NavigationAction.NoOperation(clickPayload)
    }

  fun resolveNavigationClick(clickPayload: ClickAction): NavigationAction? =
    when (clickPayload) {
      // A null category together with this title opens the unfiltered list of all shows.
      ClickAction.ClickCancel -> navigateToShowList(null, "All Shows")
      ClickAction.ClickDismiss -> navigateToMyEpisodes()
      is ClickAction.ClickSearchSeeAllShows -> navigateToShowList(null, "Searched shows", clickPayload.keyword)
      is ClickAction.ClickShow -> NavigationAction.NoOperation(clickPayload)
      is ClickAction.ClickPager ->
        when {
          (clickPayload.pagerModel?.showId ?: 0L) > 0L ->
            navigateToShowProfile(
              showId = clickPayload.pagerModel?.showId,
              isFeaturedEpisode = true,
              sharedElements = null,
            )
          // Reached only when the pager's show id is null, zero or negative; for example, showId 0
          // with a content url plays that episode with featured analytics, and with neither value
          // the result is null.
          clickPayload.pagerModel?.contentUrl != null ->
            playEpisode(
              contentUrl = clickPayload.pagerModel?.contentUrl,
              isHomeSubscribedEpisode = false,
              isFeaturedEpisode = true,
            )
          else -> null
        }
    }

  open fun playEpisode(
    contentUrl: ContentUrl.ContentUrl?,
    isHomeSubscribedEpisode: Boolean,
    isFeaturedEpisode: Boolean,
  ): NavigationAction =
    NavigationAction.PlayEpisode(
      contentUrl = contentUrl,
      analyticsEventLambda =
        when {
          // Subscribed analytics take precedence, so when both flags are true only
          // subscribedPlayEpisodeAnalytics is used.
          isHomeSubscribedEpisode -> subscribedPlayEpisodeAnalytics()
          isFeaturedEpisode -> featuredPlayEpisodeAnalytics()
          else -> null
        },
    )
}
