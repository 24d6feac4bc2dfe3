/*
 * Exposes a show's header and episode rows as flows built from the profile and subscription DAOs,
 * and starts subscribe or unsubscribe work in the background. observeShow reads the profile flow
 * and, through flatMapLatest, switches to a header flow that re-emits whenever that show's
 * subscription row changes. observeEpisodes combines the episode and subscription flows and turns
 * each emission into rows, each carrying a playlist positioned at that row's index. loadShow
 * collects the profile flow into the inherited showTitle, and statusMessage exposes a LiveData
 * that starts as an empty string.
 */
package app.podcast.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.episode.dao.EpisodeSubscriptionDao
import app.episode.dao.ShowProfileDao
import app.recycler.ViewModel.IdentityModel as ListModel
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.player.control.ListenerRegistrar
import app.podcast4.NotificationDataBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import podcast.ShowProfile

/**
 * Concrete ViewModel for show profile.
 */
open class PodcastV2ShowProfileViewModel(
    private val profileDao: ShowProfileDao,
    private val subscriptionDao: EpisodeSubscriptionDao,
    private val dateHelper: TimeFormatHelper,
    private val playlistUseCase: NotificationDataBuilder,
    private val streamData: AudioNotificationDataStreaming?,
    private val isPlaylistCustom: Boolean?,
    audioStateBroadcaster: ListenerRegistrar,
) : AbstractPodcastV2ShowProfileViewModel(audioStateBroadcaster) {

    /**
     * Backs statusMessage; its declared type is read-only LiveData, so it holds its empty initial
     * value unless it is cast back to MutableLiveData.
     */
    private val title: LiveData<String> = MutableLiveData("")

    /** Subscribe to or unsubscribe from the show and its Firebase topic. */
    override fun updateTopicSubscription(
        showId: Long,
        firebaseTopic: String?,
        actionIsSubscribe: Boolean,
    ): Boolean {
        // Fire and forget.
        CoroutineScope(Dispatchers.IO).launch {
            // The scope is created per call and is not tied to the ViewModel, so the DAO work
            // keeps running after the screen goes away.
            if (actionIsSubscribe) {
                subscriptionDao.subscribeToShow(showId, firebaseTopic)
            } else {
                // Unsubscribing passes only the show id; the topic argument is used only when
                // subscribing.
                subscriptionDao.unsubscribeFromShow(showId)
            }
        }
        // Returns true once the coroutine is launched, before the DAO call has run and whatever
        // its outcome.
        return true
    }

    /**
     * Combine show profile and subscription state into a header model.
     */
    private fun buildHeader(apiModel: ShowProfile): Flow<ShowProfileHeaderModel> {
        // The header re-emits on every subscription emission; isSubscribed is true whenever a
        // subscription row exists.
        val subscriptionFlow = subscriptionDao.getSubscription(apiModel.showId)
        return subscriptionFlow.map { sub ->
            ShowProfileHeaderModel(
                showId = apiModel.showId,
                title = apiModel.title.orEmpty(),
                subtitle = apiModel.subtitle.orEmpty(),
                showDescription = apiModel.description.orEmpty(),
                showTime = dateHelper.formatShowTimeRange(apiModel),
                imageUrl = apiModel.imageUrl.orEmpty(),
                firebaseTopic = apiModel.pushNotificationTopic,
                isSubscribed = sub != null,
            )
        }
    }

    /**
     * Combine episodes and subscription into list items, appending streaming notification data to the playlist if available.
     */
    override fun observeEpisodes(showId: Long?, notificationIconRes: Int): Flow<List<ListModel>> {
        // A null id yields a single empty list and never touches the DAOs.
        if (showId == null) return flowOf(emptyList())
        // combine emits only after both sources have emitted once, then again on every later
        // emission from either.
        val combined = combine(
            subscriptionDao.getEpisodesForShow(showId),
            subscriptionDao.getSubscription(showId),
        ) { episodes, sub ->
            episodes to sub
        }
        return combined.map { (episodes, sub) ->
            val playlistData = playlistUseCase.mapEpisodesToNotifications(episodes, notificationIconRes).toMutableList()
            streamData?.let { playlistData.add(it) }

            // showTopPadding is false only for the first row.
            episodes.mapIndexed { index, item ->
                buildEpisodeItem(
                    episodeWithState = item,
                    subscription = sub,
                    isShowImage = false,
                    notificationIconRes = notificationIconRes,
                    showTopPadding = index != 0,
                    playList = if (isPlaylistCustom == true) {
                        // In the custom branch, each row gets its own list from the builder
                        // instead of sharing playlistData.
                        playlistUseCase.buildNotificationList(episodes, index, streamData, notificationIconRes)
                    } else {
                        AudioPlaylistNotificationData(playlistData, index)
                    },
                )
            }
        }
    }

    /**
     * A null id or a missing profile emits null, and a new profile emission cancels the previous
     * header flow.
     */
    override fun observeShow(showId: Long?): Flow<ShowProfileHeaderModel?> {
        val showDetails = showId?.let { profileDao.getProfile(it) } ?: flowOf(null)
        return showDetails.flatMapLatest { details ->
            details?.let(::buildHeader) ?: flowOf(null)
        }
    }

    /**
     * Suspends for as long as the profile flow keeps emitting.
     */
    override suspend fun loadShow(showId: Long?) {
        val showDetails = showId?.let { profileDao.getProfile(it) } ?: flowOf(null)

        showDetails.collect {
            // Posts heroImageUrl, or null when there is no profile; postValue allows this from a
            // background thread.
            showTitle.postValue(it?.heroImageUrl)
        }
    }

    /**
     * Each access returns the same title instance.
     */
    override val statusMessage: LiveData<String> get() {
        return title
    }
}
