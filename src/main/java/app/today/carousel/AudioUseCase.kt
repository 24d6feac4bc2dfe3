/*
 * Builds the Today screen's audio content: a card for the news bulletin and a carousel of podcast
 * items, each carrying notification data that playback uses. Both public builders take a flow of
 * Today responses and map each emission to a view model. The podcast path also reads the
 * repository's first Today response to append the first listen-list entry as a trailing bulletin
 * track. A mutable click helper's playlist flag decides whether an item carries a single track or
 * a playlist ending at that item.
 */
package app.today.carousel

import android.content.Context
import android.view.View
import app.click.ClickHelper
import app.click.MutableClickHelper
import app.episode.dao.EpisodeSubscriptionDao
import app.episode.dao.ShowEpisodeDao
import unstructured.NewsRepository
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.playback.notification2.toPlaybackNotification
import app.podcast.profile.PodcastV2AudioNotificationExtra
import app.podcast2.AudioNotificationCard
import app.podcast2.TodayPodcastItem
import au.org.vision.R
import com.lormeria.vision.core_data.domain.server.TodayPodcastResponse
import com.lormeria.vision.core_data.domain.server.TodayResponse
import com.lormeria.vision.feature.today.ui.today.carousel.CarouselViewV2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import podcast.EpisodeListenState
import dynamic.DynamicRecyclerViewModel

/**
 * The constructor's Context is used only to take the application context. The DAOs supply
 * per-episode listen state and duration. The repository is queried once per call for the bulletin
 * entry.
 */
class AudioUseCase (
    context: Context,
    private val subscriptionDao: EpisodeSubscriptionDao,
    private val todayRepository: NewsRepository<TodayResponse>,
    private val showEpisodeDao: ShowEpisodeDao,
) : TodayCarouselFactory() {
    /**
     * Strings are resolved through the application context, so this object keeps no reference to
     * the Context it was given.
     */
    private val applicationContext = context.applicationContext
    private suspend fun buildAudioNotificationData(
        podcastResponse: TodayPodcastResponse,
        notificationIconRes: Int
    ): AudioNotificationDataStreaming {
        // Both lookups are skipped when the episode id is null, which leaves the listen state and
        // episode null.
        val listenState =
            podcastResponse.episodeId?.let { subscriptionDao.getListenState(it) }
        val showEpisode =
            podcastResponse.episodeId?.let { showEpisodeDao.getEpisode(it) }
        // With no stored listen state, progress starts at zero for the episode id, or for id 0
        // when it is missing. A missing show episode gives a duration of 0.
        return AudioNotificationDataStreaming(
            notificationIconRes = notificationIconRes,
            title = podcastResponse.title ?: "",
            subtitle = "",
            imgUrl = podcastResponse.image ?: "",
            isAudioLive = false,
            duration = podcastResponse.length,
            audioUrl = podcastResponse.url ?: "",
            extra = PodcastV2AudioNotificationExtra(
                listenState
                    ?: EpisodeListenState(podcastResponse.episodeId ?: 0, 0, 0),
                showEpisode?.durationSeconds ?: 0,
                podcastResponse.title ?: ""
            )
        )
    }

    private fun buildBulletinNotificationData(
        bulletinUrl: String?,
        clickHelper: ClickHelper
    ): AudioNotificationDataStreaming? {
        // Both strings are resolved on every call, even when the URL is null and nothing is built.
        val bulletinTitle = applicationContext.getString(R.string.notificationBulletinTitle)
        val bulletinSubtitle = applicationContext.getString(R.string.notificationBulletinSubtitle)

        // A null URL yields null rather than a track; getBulletin still wraps that null in a card.
        return bulletinUrl?.let {
            return AudioNotificationDataStreaming(
                title = bulletinTitle,
                subtitle = bulletinSubtitle,
                imgUrl = this.bulletinUrl,
                duration = null,
                audioUrl = bulletinUrl,
                notificationIconRes = clickHelper.notificationIconRes
            )
        }
    }

    private suspend fun buildCustomPlaylistFromTodayPodcastResponse(
        todayRepository: NewsRepository<TodayResponse>,
        podcasts: List<TodayPodcastResponse>,
        index: Int,
        notificationIconRes: Int
    ): AudioPlaylistNotificationData {
        // Suspends until the repository emits once. A null response or an empty listen list leaves
        // the bulletin out.
        val firstTodayResponse = todayRepository.observe().first()
        val bulletinList = firstTodayResponse?.listenList
        val bulletinNotification = bulletinList?.firstOrNull()?.toPlaybackNotification(notificationIconRes)

        // Podcasts up to and including the selected one, in reverse order
        val duplicatedLists = podcasts.toMutableList().let { if (it.size > index) it.subList(0, index + 1) else it }.asReversed().map {
            AudioNotificationDataStreaming(
                title = it.title ?: "",
                subtitle = "",
                imgUrl = it.image ?: "",
                isAudioLive = false,
                duration = it.length,
                audioUrl = it.url ?: "",
                extra = PodcastV2AudioNotificationExtra(
                    EpisodeListenState(it.episodeId ?: 0, 0, 0),
                    0,
                    it.title ?: ""
                ),
                startPositionMs = 0L,
                notificationIconRes = notificationIconRes
            )
        }.toMutableList()
        // The bulletin, when present, always plays after the podcast tracks.
        if (bulletinNotification != null) {
            duplicatedLists.add(bulletinNotification)
        }

        // Start index 0 is the selected podcast because the list was reversed. For example,
        // podcasts [A,B,C,D] with index 2 give subList(0,3)=[A,B,C], reversed to [C,B,A], then
        // [C,B,A,bulletin]. If index is not below the size, the whole list is reversed.
        return AudioPlaylistNotificationData(
            duplicatedLists,
            0
        )
    }


    private fun mapPodcastsToNotificationData(
        podcasts: List<TodayPodcastResponse>,
        notificationIconRes: Int
    ): List<AudioNotificationDataStreaming> {
        // Unlike the custom playlist, the podcast length is passed both as the duration and as the
        // extra's second value, with 0 when it is missing.
        return podcasts.map {
            AudioNotificationDataStreaming(
                title = it.title ?: "",
                subtitle = "",
                imgUrl = it.image ?: "",
                isAudioLive = false,
                duration = it.length,
                audioUrl = it.url ?: "",
                extra = PodcastV2AudioNotificationExtra(
                    EpisodeListenState(it.episodeId ?: 0, 0, 0),
                    it.length ?: 0,
                    it.title ?: ""
                ),
                startPositionMs = 0L,
                notificationIconRes = notificationIconRes
            )
        }
    }

    fun getBulletin(
        todayResponseFlow: Flow<TodayResponse?>,
        clickHelper: ClickHelper
    ): Flow<DynamicRecyclerViewModel<out View>> {
        // Each Today emission produces one card, including when the bulletin URL or the whole
        // response is null.
        return todayResponseFlow
            .map { it?.newsBulletinUrl }
            .map {
                buildBulletinNotificationData(it, clickHelper)
            }.map {
                AudioNotificationCard(
                    it, clickHelper
                )
            }
    }

    private suspend fun getListAudioNotificationData(
        podcastResponse: List<TodayPodcastResponse>,
        onClickHelper: MutableClickHelper
    ): Flow<List<AudioNotificationData?>> {
        // Reads the repository's current value once per call, so the appended bulletin comes from
        // the first emission at that moment.
        val firstTodayResponse = todayRepository.observe().first()
        val bulletinList = firstTodayResponse?.listenList
        val bulletinNotification = bulletinList?.firstOrNull()?.toPlaybackNotification(onClickHelper.notificationIconRes)
        val dataList = mapPodcastsToNotificationData(
            podcastResponse, onClickHelper.notificationIconRes
        ).toMutableList<AudioNotificationDataStreaming?>()
        // The bulletin slot is appended even when it is null; getPodcastModel removes it with
        // filterNotNull.
        dataList.add(bulletinNotification)

        // Wrapped in a one-value flow so that flatMapLatest can switch to it.
        return flowOf(dataList)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun getPodcastModel(
        todayResponseFlow: Flow<TodayResponse?>,
        onClickHelper: MutableClickHelper
    ): Flow<DynamicRecyclerViewModel<out View>> {
        // Holds the latest podcast list seen by the playlist stage; getViewPodcast reads it later
        // when building custom playlists.
        var podcastResponse = listOf<TodayPodcastResponse>()
        val podcastsFlow = todayResponseFlow
            .map { it?.podcastList ?: emptyList() }
        // Combining with a single Unit re-emits each podcast list unchanged, while the lambda
        // records it in podcastResponse.
        val playlist = combine(
            podcastsFlow,
            flowOf(Unit)
        ) { podcast, _ ->
            podcastResponse = podcast

            podcast
        }
            .flatMapLatest {
                // When a new podcast list arrives, any unfinished lookup for the previous list is
                // cancelled.
                getListAudioNotificationData(it, onClickHelper)
            }
            .map {
                it.filterNotNull()
            }
            .map {
                // The playlist holds all podcasts and then the bulletin, starting at the first
                // podcast.
                AudioPlaylistNotificationData(it, 0)
            }
        // Emits after both the playlist and the Today flow have produced a value, and again
        // whenever either one updates. A null podcast list yields null instead of items.
        val model = combine(
            playlist,
            todayResponseFlow
        ) { playlistNotification, todayResponse ->
            val podsList = todayResponse?.podcastList ?: return@combine null

            // Each position gets its own item, built from the podcast at that index.
            return@combine podsList.mapIndexed { index, _ ->
                getViewPodcast(
                    playlistNotification,
                    index,
                    podsList[index],
                    onClickHelper,
                    podcastResponse
                )
            }
        }.map {
            // The value passed here may be null when the response has no podcast list.
            buildCarouselV2(
                it,
                onClickHelper,
                cta = CarouselViewV2.CarouselType.PODCASTS,
                titleTextRes = R.string.podcasts_title
            )
        }
        return model
    }

    private suspend fun getViewPodcast(
        playlistNotificationData: AudioPlaylistNotificationData,
        index: Int,
        todayPodcastResponse: TodayPodcastResponse,
        onClickHelper: MutableClickHelper,
        podcasts: List<TodayPodcastResponse>
    ): TodayPodcastItem {
        // With the playlist off, the item plays only its own episode, using stored listen state.
        // With it on, the item builds a playlist that ends at this index and reads the repository
        // again for the bulletin.
        val data = if (!onClickHelper.isPlaylistOn) buildAudioNotificationData(
            todayPodcastResponse,
            onClickHelper.notificationIconRes
        ) else buildCustomPlaylistFromTodayPodcastResponse(
            todayRepository,
            podcasts,
            index,
            onClickHelper.notificationIconRes
        )
        return TodayPodcastItem(
            todayPodcastResponse,
            data,
            onClickHelper
        )
    }
}
