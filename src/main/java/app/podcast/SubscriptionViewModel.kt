/*
 * Turns two DAO flows, recent episodes and all subscriptions, into list items. Each combined
 * emission pairs every episode with the subscription for its showId. It also refreshes the cached
 * episode and notification lists, which the later map stage reads to attach playlist data to each
 * item. The header, show-load and topic overrides load nothing: they emit null, post an error
 * message and report success.
 */
package app.podcast

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.episode.dao.EpisodeSubscriptionDao
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.player.control.ListenerRegistrar
import app.podcast.profile.AbstractPodcastV2ShowProfileViewModel as PodcastShowProfileViewModel
import app.podcast.profile.ShowProfileHeaderModel
import app.podcast4.NotificationDataBuilder
import app.recycler.ViewModel.IdentityModel as SearchResult
import app.resources.SearchStrings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import podcast.ShowEpisodeWithState
import podcast.Subscription

class SubscriptionViewModel(context: Context, private val subscriptionDao: EpisodeSubscriptionDao, private val playlistUseCase: NotificationDataBuilder, private val streamData: AudioNotificationDataStreaming?, private val isPlaylistCustom: Boolean?, audioStateBroadcaster: ListenerRegistrar): PodcastShowProfileViewModel(audioStateBroadcaster) {
  /**
   * Only used to look up the error string in loadShow.
   */
  private val appContext: Context = context.applicationContext
  private val titleLiveData: MutableLiveData<String?> = MutableLiveData()
  /**
   * Reassigned on every combined emission; null until the first one arrives.
   */
  var episodeList: List<AudioNotificationDataStreaming>? = null
  var customEpisodeList: MutableList<AudioNotificationDataStreaming>? = null

  override fun observeEpisodes(showId: Long?, notificationIconRes: Int): Flow<List<SearchResult>> {
    // Written in the combine step and read in the map step of the same emission, so it has to live
    // outside both lambdas.
    var showList: List<ShowEpisodeWithState> = emptyList()
    val episodeListFlow: Flow<List<Pair<ShowEpisodeWithState, Subscription?>>> =
            combine(
      subscriptionDao.getRecentEpisodes(
                      100,
              ), subscriptionDao.getAllSubscriptions()) { shows: List<ShowEpisodeWithState>, episodes: List<Subscription> ->
          val subscriptionMap: MutableMap<Long, Subscription> = mutableMapOf()
          // If two subscriptions share a showId, the later one overwrites the earlier.
          for (sub in episodes) {
            subscriptionMap[sub.showId] = sub
          }

            showList = shows
            episodeList = playlistUseCase.mapEpisodesToNotifications(shows, notificationIconRes)
            customEpisodeList = (episodeList?.toMutableList())
                val sd: AudioNotificationDataStreaming? =
                    streamData
                // The stream entry goes last: after 3 episode entries, it sits at index 3.
                if (sd != null) {
                    customEpisodeList?.add(sd)
        }

          val result: MutableList<Pair<ShowEpisodeWithState, Subscription?>> =
              mutableListOf()
          for (show in shows) {
            // Null when no subscription has this episode's showId.
            result.add(Pair(show, subscriptionMap[show.episode.showId]))
          }

            result
            }

    return episodeListFlow.map { value ->
          value.mapIndexed { index, pair ->
              val show: ShowEpisodeWithState = pair.first
              val subscription:Subscription? = pair.second
              // A null or false flag takes the else branch; index != 0 is false only for the first
              // item.
              if (isPlaylistCustom == true) {
                buildEpisodeItem(show, subscription, false, notificationIconRes, index != 0, playlistUseCase.buildNotificationList(showList, index, streamData, notificationIconRes))
              } else {
                buildEpisodeItem(show, subscription, false, notificationIconRes, index != 0, AudioPlaylistNotificationData(customEpisodeList ?: emptyList(), index))

              }

          }
    }
  }

  /**
   * Emits one null header, then completes.
   */
  override fun observeShow(showId: Long?): Flow<ShowProfileHeaderModel?> = flowOf(null)

  override val statusMessage: MutableLiveData<String?> get() = titleLiveData

  /**
   * Ignores showId and always reports the error message.
   */
  override suspend fun loadShow(showId: Long?) {
    showTitle.postValue(null)
    statusMessage.postValue(appContext.getString(SearchStrings.errorMessage))
  }

  /**
   * Reports success without doing any work.
   */
  override fun updateTopicSubscription(
    showId: Long,
    firebaseTopic: String?,
    actionIsSubscribe: Boolean
  ): Boolean = true


}
