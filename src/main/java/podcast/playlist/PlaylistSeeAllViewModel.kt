/*
 * Builds the up-next screen from the current audio playlist instead of from a show.
 * observeEpisodes emits one list: it reads each queued episode's saved state and subscription from
 * the two DAOs and builds an item for each. It then appends a card for the stream that plays after
 * the playlist. Along the way it fills episodes2 and upNext, and each item's playlist data points
 * into upNext by position.
 */
package podcast.playlist

import androidx.lifecycle.MutableLiveData
import app.episode.dao.EpisodeSubscriptionDao
import app.episode.dao.ShowEpisodeDao
import app.click.model.ClickEvents
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.player.control.ListenerRegistrar
import app.podcast.profile.AbstractPodcastV2ShowProfileViewModel as PodcastShowProfileViewModel
import app.podcast.profile.ShowProfileEpisodeModel
import app.podcast.profile.ShowProfileHeaderModel
import app.podcast3.PodcastCard
import app.podcast4.NotificationDataBuilder
import app.recycler.ViewModel.IdentityModel as SearchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.podcast.profile.PodcastV2AudioNotificationExtra
import podcast.ShowEpisodeWithState
import podcast.Subscription

/**
 * audioData and streamAfterPlaylist may be null. When audioData is not a playlist, the list comes
 * out empty.
 */
open class PlaylistSeeAllViewModel(
    private val subscriptionDao: EpisodeSubscriptionDao,
    private val showEpisodeDao: ShowEpisodeDao,
    private val playlistUseCase: NotificationDataBuilder,
    private val audioData: AudioNotificationData?,
    private val streamAfterPlaylist: AudioNotificationDataStreaming?,
    audioStateBroadcaster: ListenerRegistrar,
) : PodcastShowProfileViewModel(audioStateBroadcaster) {
    /**
     * Built by observeEpisodes as episodes2 with streamAfterPlaylist appended when there is one.
     * It is the queue handed to every item and to the trailing card.
     */
    open var upNext: MutableList<AudioNotificationDataStreaming>? = null
    /**
     * Notification data for the queued episodes, in list order, without the trailing stream.
     */
    open var episodes2: List<AudioNotificationDataStreaming>? = null
    override val statusMessage: MutableLiveData<String> = MutableLiveData()

    /**
     * Reports success without changing any subscription.
     */
    override fun updateTopicSubscription(showId: Long, firebaseTopic: String?, actionIsSubscribe: Boolean) = true

    /**
     * The header flow emits a single null, so no show header is produced.
     */
    override fun observeShow(showId: Long?): Flow<ShowProfileHeaderModel?> {
        return flowOf(null)
    }

    /**
     * showId is ignored. The title is cleared and the status text is fixed.
     */
    override suspend fun loadShow(showId: Long?) {
        showTitle.postValue(null)
        statusMessage.postValue("Up Next")
    }

    /**
     * Combining two single-value flows gives exactly one emission, so the map body runs once for
     * each collection.
     */
    override fun observeEpisodes(showId: Long?, notificationIconRes: Int): Flow<List<SearchResult>> {
        var index = 0
        var episode: ShowEpisodeWithState? = null
        var subscription: Subscription? = null
        return flowOf(true)
            .combine(flowOf(true)) { _, _ -> }
            .map {
                val episodeItems = (audioData as? AudioPlaylistNotificationData)?.let {
                    // The queue starts one entry after the playing one, so a playing index of 1
                    // makes index 2.
                    index = it.index + 1
                    // Episodes queued after the one currently playing
                    val episodes = it.playlist?.run {
                        // With index 2 and a playlist of 5 entries, this takes entries 2, 3 and 4.
                        subList(index, size)
                            .map { item ->
                                val extra = (item as? AudioNotificationDataStreaming)?.extra
                                val state = (extra as? PodcastV2AudioNotificationExtra)?.listenState
                                // Entries without a streaming extra or listen state give a null
                                // episode, and the lookup below then uses show and episode ids of
                                // 0L.
                                val persistedEpisode = state?.let { listenState -> showEpisodeDao.getEpisode(listenState.episodeId) }
                                // first() suspends until the DAO flow emits, so the lookups run
                                // one after another.
                                subscriptionDao.getEpisodeSubscription(persistedEpisode?.showId ?: 0L, persistedEpisode?.episodeId ?: 0L)
                                    .first()
                                    .also { newItem -> episode = newItem }
                            }
                    }
                    // The last entry is left out of the list
                    episodes
                        ?.run { if (isEmpty()) this else subList(0, size - 1) }
                        ?.let { queuedEpisodes ->
                            episodes2 = playlistUseCase.mapEpisodesToNotifications(
                                queuedEpisodes,
                                notificationIconRes
                            )
                            // With two queued episodes and a stream present, upNext holds three
                            // entries and the stream sits at index 2.
                            upNext = episodes2?.toMutableList()
                            streamAfterPlaylist?.let { stream ->
                                upNext?.add(stream)
                            }
                            // buildEpisodeItem needs a non-null subscription here, so each
                            // episode's show subscription is read before its item is built.
                            queuedEpisodes.mapIndexed { position, item ->
                                subscriptionDao.getSubscription(item!!.episode.showId)
                                    .first()
                                    .also { newSubscription -> subscription = newSubscription }
                                // Each item's playlist starts at its own position in upNext. Only
                                // the first item has no top padding.
                                buildEpisodeItem(
                                    item,
                                    subscription!!,
                                    true,
                                    notificationIconRes,
                                    showTopPadding = position != 0,
                                    playList = AudioPlaylistNotificationData(
                                        upNext ?: emptyList(), position,
                                    )
                                )
                            }
                        }
                }
                // items is null when audioData is not a playlist or has no playlist. The flow then
                // emits an empty list and no trailing card.
                val items: MutableList<SearchResult>? = episodeItems?.toMutableList()
                if (items != null) {
                    // Trailing entry for the stream that plays after the playlist
                    val subText = streamAfterPlaylist?.audioUrl ?: ""
                    // The click target carries a new streaming object copied from the stream. When
                    // there is no stream, it gets empty strings, false and a duration of -1.
                    val contentUrl = ClickEvents.ContentUrl(
                        subText,
                        AudioNotificationDataStreaming(
                            notificationIconRes,
                            streamAfterPlaylist?.title ?: "",
                            "",
                            streamAfterPlaylist?.imgUrl ?: "",
                            true,
                            streamAfterPlaylist?.isAudioGaia ?: false,
                            duration = streamAfterPlaylist?.duration ?: -1L,
                            audioUrl = streamAfterPlaylist?.audioUrl ?: "",
                        )
                    )
                    // Starting at episodes2.size points at the stream's slot in upNext. In the
                    // example above that is index 2, just after the queued episodes.
                    val card = PodcastCard.PodcastModelCard(
                        streamAfterPlaylist?.subtitle ?: "",
                        "",
                        streamAfterPlaylist?.title ?: "",
                        streamAfterPlaylist?.imgUrl ?: "",
                        -1L,
                        -1L,
                        streamAfterPlaylist?.audioUrl ?: "",
                        isShowImage = true,
                        isPlaying = false,
                        audioNotificationData = AudioPlaylistNotificationData(
                            upNext?.toList() ?: emptyList(),
                            episodes2?.size ?: 0
                        )
                    )
                    // The trailing card always gets id 0L and is added after the episode items.
                    items.add(ShowProfileEpisodeModel(0L, card, contentUrl, false))
                }
                items?.toList() ?: emptyList()
            }
    }
}
