/*
 * Builds the search result list for a keyword by combining two flows: matching shows, wrapped as a
 * single carousel item, and matching episodes, mapped to playable cards. The result is taken from
 * their first joint emission, so each call returns a snapshot rather than a live stream.
 */
package app.carousel

import app.episode.dao.EpisodeSubscriptionDao
import app.episode.dao.ShowProfileDao
import app.home.model.ContentModel
import app.podcast3.PodcastCard
import app.today.ClickAction
import app.today.PodcastV2HomeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class PodcastSearchService(val episodeDao: EpisodeSubscriptionDao,val showProfileDao: ShowProfileDao) {

    // Show profiles carousel first, then a separator and the matching episodes if there are any
    suspend fun search(keyword:String?,episodePlayingId:Long?): List<CarouselItem> {
        // combine emits only once both flows have emitted, and first() then cancels them. Despite
        // the names, the first lambda parameter holds the shows carousel and the second the
        // episode list.
        return combine(searchShowProfiles(keyword),searchEpisodes(keyword,episodePlayingId)) { episode, showprofile ->
            val list = mutableListOf<CarouselItem>()
            list.add(episode)
            // The separator appears only with episodes: 3 episodes give 5 items (carousel,
            // separator, 3 cards), and none gives just the carousel.
            if (showprofile.isNotEmpty()) {
                list.add(CarouselItem.EmptyItem)
                list.addAll(showprofile)
            }
            return@combine list
        }.first()
    }

    /**
     * A null keyword, or a null flow from the DAO, yields a single empty list, so combine still
     * gets an emission.
     */
    fun searchEpisodes(keyword: String?,episodePlayingId: Long?): Flow<List<CarouselItem>> = if (keyword != null) {
        episodeDao
        .searchEpisodes(keyword)?.map { it.map {
                // Missing fields fall back to "" or 0, and the url tries the online address, then
                // the offline one, then "". isPlaying is true only when a playing id is given and
                // equals this episode's id.
                CarouselItem.EpisodeItem(PodcastCard.PodcastModelCard().copy(
                    id = it.episode.episodeId.toString(),
                    title = it.episode.title ?: "",
                    imageUrl = it.episode.imageUrl ?: "",
                    datetime = it.episode.broadcastTimeEpochSeconds ?: 0,
                    length = it.remainingSeconds.toLong(),
                    url = it.episode.url ?: it.episode.offlineUrl ?: "",
                    isPlaying = episodePlayingId != null && it.episode.episodeId == episodePlayingId,
                    unplayedPercentageProgress = PodcastV2HomeViewModel.calculateProgress(it,null),
                ),
                    it)
            }
        } ?: flowOf(listOf<CarouselItem>())
        } else flowOf(listOf<CarouselItem>())

    /**
     * The keyword goes to the DAO even when null. Each emitted list becomes one ShowsCarousel
     * whose see-all action carries the same keyword.
     */
    fun searchShowProfiles(keyword: String?): Flow<CarouselItem> = showProfileDao.searchShow(keyword).map {
        it.map {
            ContentModel.PodcastV2Section(it.title,it.subtitle,it.imageUrl,it.showId)
        }
    }.map { CarouselItem.ShowsCarousel(ClickAction.ClickSearchSeeAllShows(keyword), it) }
}
