/*
 * Base view model for a show profile screen, where subclasses supply the episode and header flows,
 * the one-off load and the topic subscription. setShowId is the entry point. It stores the id and
 * icon and replaces any running collection with one that merges the episode rows and the optional
 * header, puts the header first, drops repeated lists and posts the result to episodes. It also
 * starts loadShow separately. When the current episode changes, the whole pipeline is restarted so
 * rows recompute whether they are playing. buildEpisodeItem is the per-episode mapper subclasses
 * can use to turn an episode and its listen state into a row model.
 */
package app.podcast.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.notification2.AudioNotificationData
import app.player.control.ListenerRegistrar
import app.podcast3.PodcastCard.PodcastModelCard
import app.today.AudioAwareViewModel
import app.today.PodcastV2HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.defaults.NotificationDefaults
import podcast.ShowEpisodeWithState
import podcast.Subscription
import app.recycler.ViewModel.IdentityModel as ProfileItem
import ui.recycler.IdentityModel

abstract class AbstractPodcastV2ShowProfileViewModel(
    audioStateBroadcaster: ListenerRegistrar
) : AudioAwareViewModel(audioStateBroadcaster) {

    /**
     * Handle on the running combine/collect coroutine, kept so each setShowId can cancel the
     * previous one and only one collection posts to episodes.
     */
    private var showIdJob: Job? = null
    protected var showId: Long? = null
    /**
     * Set by setShowId and checked in onCurrentEpisodeIdChanged; a separate flag is needed because
     * showId itself may legitimately be null.
     */
    private var hasShowId: Boolean = false

    /**
     * Remembers the icon last passed to setShowId, so a restart triggered by a current-episode
     * change reuses it; until then it is NotificationDefaults.iconRes.
     */
    private var notificationIconRes = NotificationDefaults.iconRes

    /**
     * Written with postValue from a background collector, so observers receive lists on the main
     * thread and may see only the latest of several rapid posts.
     */
    val episodes = MutableLiveData<List<IdentityModel>>()
    val showTitle = MutableLiveData<String>()

    abstract val statusMessage: LiveData<out String?>

    abstract fun observeEpisodes(
        showId: Long?, notificationIconRes: Int
    ): Flow<List<ProfileItem>>

    abstract fun observeShow(showId: Long?): Flow<ShowProfileHeaderModel?>

    abstract suspend fun loadShow(showId: Long?)

    abstract fun updateTopicSubscription(
        showId: Long, firebaseTopic: String?, actionIsSubscribe: Boolean
    ): Boolean

    /**
     * Builds a card and a click payload for one episode. A missing broadcast time becomes 0,
     * length is the remaining seconds, and the divider flag comes from showTopPadding. The click
     * payload is a ContentUrl from toNotificationItem, which carries the listen state.
     */
    fun buildEpisodeItem(
        episodeWithState: ShowEpisodeWithState,
        subscription: Subscription?,
        isShowImage: Boolean,
        notificationIconRes: Int,
        showTopPadding: Boolean,
        playList: AudioNotificationData
    ): ProfileItem {
        val notificationItem = episodeWithState.episode.toNotificationItem(
            notificationIconRes, episodeWithState.state
        )
        // Compared once at build time, so the flag only changes when the list is rebuilt, which
        // onCurrentEpisodeIdChanged forces.
        val isCurrent = episodeWithState.episode.episodeId == currentEpisodeId

        val model = PodcastModelCard(
            id = episodeWithState.episode.episodeId.toString(),
            showId = episodeWithState.episode.showId.toString(),
            title = episodeWithState.episode.title.orEmpty(),
            imageUrl = episodeWithState.episode.imageUrl.orEmpty(),
            datetime = episodeWithState.episode.broadcastTimeEpochSeconds ?: 0L,
            length = episodeWithState.remainingSeconds.toLong(),
            url = episodeWithState.episode.url.orEmpty(),
            showDivider = showTopPadding,
            isShowImage = isShowImage,
            isPlaying = isCurrent,
            unplayedPercentageProgress = PodcastV2HomeViewModel.calculateProgress(
                episodeWithState, subscription
            ),
            audioNotificationData = playList,
        )

        return ShowProfileEpisodeModel(
            episodeId = episodeWithState.episode.episodeId,
            payload = model,
            url = notificationItem,
            isPlaying = episodeWithState.episode.episodeId == currentEpisodeId
        )
    }

    open fun setShowId(showId: Long?, notificationIconRes: Int) {
        this.showId = showId
        this.notificationIconRes = notificationIconRes
        hasShowId = true
        // Cancelling first stops flows of a previous show id from posting stale lists after the
        // new ones.
        showIdJob?.cancel()
        showIdJob = viewModelScope.launch(Dispatchers.Default) {
            // combine emits only once both flows have produced a value, then again whenever either
            // emits, pairing each with the other's latest value.
            combine(
                this@AbstractPodcastV2ShowProfileViewModel.observeEpisodes(
                    showId, notificationIconRes
                ),
                this@AbstractPodcastV2ShowProfileViewModel.observeShow(showId)
            ) { list, show ->
                val result = list.toMutableList()
                // The show header leads the list
                if (show != null) {
                    // Index 0 puts the header above the episodes; when observeShow emits null the
                    // list holds only episode rows.
                    result.add(0, show)
                }
                result
            }
                .distinctUntilChanged()
                .collect(EpisodeListCollector())
        }
        // This job is not stored in showIdJob, so a later setShowId does not cancel it; it runs
        // again on every call, including restarts from onCurrentEpisodeIdChanged.
        viewModelScope.launch(Dispatchers.Default) {
            loadShow(showId)
        }
    }

    /**
     * Runs on Dispatchers.Default inside the launched job, hence postValue rather than setting the
     * value directly.
     */
    private inner class EpisodeListCollector : FlowCollector<List<ProfileItem>> {
        override suspend fun emit(value: List<ProfileItem>) {
            episodes.postValue(value)
        }
    }

    /**
     * Calling setShowId again reruns both flows and loadShow with the saved id and icon, so
     * isPlaying is recomputed for every row.
     */
    override fun onCurrentEpisodeIdChanged() {
        if (hasShowId) {
            setShowId(showId, notificationIconRes)
        }
    }
}
