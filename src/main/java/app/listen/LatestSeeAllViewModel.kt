/*
 * Provides a fixed "Latest Podcasts" playlist screen built from episodes published in the last
 * seven days. It replaces the show-specific loading of PlaylistSeeAllViewModel with date-based
 * loading. observeEpisodes fills episodes2 and upNext as a side effect before it builds list
 * items, so both fields only have values once its flow has been collected.
 */
package app.listen

import androidx.lifecycle.MutableLiveData
import app.episode.dao.EpisodeSubscriptionDao
import app.episode.dao.ShowEpisodeDao
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.player.control.ListenerRegistrar
import app.podcast.profile.ShowProfileHeaderModel
import app.podcast4.NotificationDataBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import podcast.playlist.PlaylistSeeAllViewModel
import app.recycler.ViewModel.IdentityModel as SearchResult
import java.time.Instant

class LatestSeeAllViewModel (
    val subscriptionDao : EpisodeSubscriptionDao,
    val showEpisodeDao : ShowEpisodeDao,
    val playlistUseCase: NotificationDataBuilder,
    val audioData: AudioNotificationData?,
    val streamAfterPlaylist: AudioNotificationDataStreaming?,
    audioStateBroadcaster: ListenerRegistrar
) : PlaylistSeeAllViewModel(
    subscriptionDao,
    showEpisodeDao,
    playlistUseCase,
    audioData,
    streamAfterPlaylist,
    audioStateBroadcaster
) {
    /**
     * The cutoff is now minus 604800 seconds (7 × 86400). For example, a clock at epoch second
     * 1000000 gives 395200.
     */
    fun weekAgoEpochSecond() = Instant.now().epochSecond - (86400 * 7)

    /**
     * showId is ignored. The title is cleared and a constant status is posted instead.
     */
    override suspend fun loadShow(showId: Long?) {
        showTitle.postValue(null)
        statusMessage.postValue("Latest Podcasts")
    }

    /**
     * There is no show header here, so the flow emits a single null.
     */
    override fun observeShow(showId: Long?): Flow<ShowProfileHeaderModel?> = flowOf(null)

    /**
     * Combining two single-value flows emits exactly once, so the map block runs once per
     * collection.
     */
    override fun observeEpisodes(showId: Long?, notificationIconRes : Int): Flow<List<SearchResult>> =
        combine(
            flowOf(true),
            flowOf(true)
        ) { _,_ ->
        }.map {
            val episodesList = showEpisodeDao.getEpisodesByDate(weekAgoEpochSecond())
            val episodesWithSubscriptionStatuses = episodesList.map {
                // first() waits for the initial emission of each episode's subscription flow, one
                // episode after another.
                subscriptionDao.getEpisodeSubscription(
                    it.showId,
                    it.episodeId
                ).first()

            }
            val episodes = if (!episodesWithSubscriptionStatuses.isEmpty()) {
                episodesWithSubscriptionStatuses
            } else {
                episodesWithSubscriptionStatuses
            }

            // The playlist notifications are stored in episodes2, and upNext is a mutable copy of
            // them with the streaming item appended at the end.
            episodes2 = playlistUseCase.mapEpisodesToNotifications(episodes, notificationIconRes)
            upNext = episodes2?.toMutableList()
            streamAfterPlaylist?.let {
                upNext?.add(it)
            }

            // Every item shares the same upNext queue and gets its own index as the start
            // position. The index != 0 flag is false only for the first episode.
            episodes.mapIndexed { index, it ->
                buildEpisodeItem(it!!, subscriptionDao.getSubscription(it.episode.showId).first(), true, notificationIconRes, index != 0, AudioPlaylistNotificationData(upNext ?: emptyList(), index))
            }
        }

    override var episodes2 : List<AudioNotificationDataStreaming>? = null

    override var upNext : MutableList<AudioNotificationDataStreaming>? = null

    /**
     * No topic call is made, and true is always reported.
     */
    override fun updateTopicSubscription(showId: Long, firebaseTopic: String?, actionIsSubscribe: Boolean) = true

    private val titleData = MutableLiveData<String>()
    /**
     * statusMessage is backed by titleData, so the value loadShow posts lands in titleData.
     */
    override val statusMessage: MutableLiveData<String>
        get() = titleData
}
