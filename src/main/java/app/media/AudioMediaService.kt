/*
 * Serves the car audio browser from one media source. It answers browse requests with media items
 * grouped by parent id, turns a media id into notification data for the player, and turns a voice
 * search into a playlist. loadChildren records the parent id, and playFromMediaId later reads it
 * to choose between a whole-show queue, a recent-episodes queue and a single episode. Browsing and
 * searching share childrenJob, and playlist building and reset share playlistJob, so a new call
 * cancels the pending work of the other call in its pair. The class iterates the use case's items,
 * which backs the search filters.
 */
package app.media

import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import app.episode.dao.EpisodeSubscriptionDao
import app.episode.dao.ShowEpisodeDao
import app.datastore.UserRepository
import app.kochava.KochavaEventTracker
import com.lormeria.bardeen.feature.domain.nowplaying.RefreshNowPlayingUseCase
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.player.control.FourierPlayerBridge
import app.playback.notification2.toPlaybackNotification
import app.podcast.profile.PodcastV2AudioNotificationExtra
import app.podcast.profile.getNotificationExtra
import app.podcast.profile.toNotificationItem
import unstructured.NewsRepository
import app.tracking.VisionAnalyticsEventManager
import app.util.containsIgnoreCase
import app.util.parseUriOrEmpty
import app.work.WorkSupervisor
import com.lormeria.bardeen.feature.podcastv2.domain.persistence.PodcastsV2DownloadWorker
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.maxwell.feature.video.domain.persistence.VideoDownloadWorker
import com.lormeria.vision.core_data.domain.server.ListenResponse
import com.lormeria.vision.core_data.domain.server.TodayResponse
import com.lormeria.vision.feature.today.domain.today.TodayDownloadWorker
import fourier.mediasession.FourierMediaSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import podcast.ShowEpisodeWithState

/**
 * Android Auto audio media source: browsing, searching and playback of media items.
 */
class AudioMediaService(
    private val androidAutoMediaItemsUseCase: AndroidAutoMediaItemsUseCase,
    private val showEpisodeDao: ShowEpisodeDao,
    private val subscriptionDao: EpisodeSubscriptionDao,
    private val audioPlayer: FourierPlayerBridge,
    private val todayRepository: NewsRepository<TodayResponse>,
    private val userRepository: UserRepository,
    private val analyticsEventManager: VisionAnalyticsEventManager,
    private val kochavaEventTrackerManager: KochavaEventTracker,
    private val nowPlayingUpdater: RefreshNowPlayingUseCase,
    private val workSupervisor: WorkSupervisor,
) : FourierMediaSource(), Iterable<MediaMetadataCompat> {

    /**
     * Holds the pending browse or search collection. loadChildren and search both cancel and
     * replace it, so only the latest of the two keeps sending results.
     */
    private var childrenJob: Job? = null
    /**
     * Holds the pending playlist build or reset work. preparePlaylist and onReset both cancel and
     * replace it, so a reset stops a half-built playlist and a new playlist stops an unfinished
     * reset.
     */
    private var playlistJob: Job? = null

    /**
     * Read through a getter on each access. It is the Bundle key the genre-focused voice search
     * uses to read the requested genre.
     */
    private val genreExtraKey: String
        get() = android.provider.MediaStore.EXTRA_MEDIA_GENRE

    /**
     * Returns null without touching the player when no data can be built for the id. Otherwise it
     * pushes the data to audioPlayer and records analytics before returning it.
     */
    override suspend fun playFromMediaId(
        mediaId: String?,
        playWhenReady: Boolean?,
        extras: Bundle?,
        fourierPlayerService: FourierPlayerService?
    ): AudioNotificationData? {
        // The id decides the source. "42" parses to 42 and is looked up as an episode. "abc" does
        // not parse and is matched against the Today listen list. A null mediaId also takes the
        // Today path and matches only an entry whose id is null.
        val data = when (val id = mediaId?.toLongOrNull()) {
            null -> {
                // "mediaId" is not numeric: look it up in the Today listen list
                val todayResponse = todayRepository.observe().first()
                val listenResponse =
                    todayResponse?.listenList?.firstOrNull { it.id == mediaId }
                listenResponse?.toPlaybackNotification(
                    au.org.vision.R.drawable.ic_vision_notification
                )
            }
            else -> {
                // "mediaId" means a podcast episode ID
                when {
                    // With autoplay off, only the one episode is played, carrying its saved listen
                    // state. A missing episode yields null, and the method then returns null.
                    !userRepository.getIsAutoplayAudioOn() -> {
                        // The user hasn't enabled playing the entire show
                        val episode = showEpisodeDao.getEpisode(id)
                        val listenState = subscriptionDao.getListenState(id)
                        episode?.toNotificationItem(
                            au.org.vision.R.drawable.ic_vision_notification,
                            listenState
                        )?.audioNotificationData
                    }
                    else -> {
                        // Playback the entire show

                        when {
                            // If playing from a show, play all episode for the show
                            parentId != "__MY_EPISODES__" -> {
                                // parentId is whatever loadChildren last stored. If it is null or
                                // not numeric, parentShowId is null, no episodes load, and the
                                // method returns null.
                                val parentShowId = parentId?.toLongOrNull()
                                val allEpisodes = parentShowId?.let {
                                    // Waits for the first emission of the show's episode list,
                                    // giving a snapshot rather than a live queue.
                                    subscriptionDao.getEpisodesForShow(parentShowId).first()
                                }
                                allEpisodes?.let { buildEpisodeQueue(it, id) }
                            }
                            else -> {
                                // Outside a show, the queue is the 100 most recent episodes, and
                                // the requested episode is selected within them when present.
                                val allEpisodes = subscriptionDao.getRecentEpisodes(100).first()
                                allEpisodes?.let { buildEpisodeQueue(it, id) }
                            }
                        }
                    }
                }
            }
        } ?: return null

        // Updates the player's notification data before tracking, so analytics see the same object
        // the player received.
        audioPlayer.updateNotificationData(data)
        trackPlaybackItem(data)

        return data
    }

    /**
     * The item's runtime type sets the tracking flag. A ListenResponse reports its name with true,
     * a podcast episode extra reports its title with false, and any other type reports nothing.
     */
    private fun trackPlaybackEvent(playbackItem: Any?) {
        val listenResponse = playbackItem as? ListenResponse
        val episodeExtras =
            playbackItem as? PodcastV2AudioNotificationExtra

        listenResponse?.let {
            analyticsEventManager.trackAndroidAutoPlay(it.name, true)
            kochavaEventTrackerManager.trackAndroidAutoStart(it.name, true)
        }

        episodeExtras?.let {
            analyticsEventManager.trackAndroidAutoPlay(it.title, false)
            kochavaEventTrackerManager.trackAndroidAutoStart(it.title, false)
        }
    }

    /**
     * Turns every episode into notification data in list order, so queue positions match the order
     * the DAO returned.
     */
    private fun buildEpisodeQueue(
        allEpisodes: List<ShowEpisodeWithState>,
        id: Long
    ): AudioNotificationData {
        val allNotificationItems = allEpisodes.toList().map {
            // Each episode must convert. A null result from toNotificationItem throws here, inside
            // the calling coroutine.
            it.episode.toNotificationItem(
                au.org.vision.R.drawable.ic_vision_notification,
                it.state
            )!!.audioNotificationData
        }

        // Select the episode with the given id, defaulting to the first one.
        val selected =
            allNotificationItems.firstOrNull { it.getNotificationExtra()?.listenState?.episodeId == id }?.let {
                // indexOf returns the first equal element. With episodes 7, 9 and 12 and id 9, the
                // index is 1. With id 20, nothing matches and the index falls back to 0.
                allNotificationItems.indexOf(it)
            } ?: 0

        return AudioPlaylistNotificationData(allNotificationItems, selected)
    }

    /**
     * Load the supplied list of songs and the song to play into the current player.
     */
    private fun preparePlaylist(
        metadataList: List<MediaMetadataCompat>,
        itemToPlay: MediaMetadataCompat?,
        playWhenReady: Boolean,
        playbackStartPositionMs: Long,
        fourierPlayerService: FourierPlayerService?
    ) {
        // indexOf gives -1 when itemToPlay is not in the list. Both callers pass the list's first
        // element, so the index is 0 in practice.
        val selectedIndex = if (itemToPlay == null) 0 else metadataList.indexOf(itemToPlay)

        // Cancels a playlist still being built, so an older search cannot overwrite the
        // notification data of a newer one.
        playlistJob?.cancel()

        playlistJob = CoroutineScope(Dispatchers.IO).launch {
            val window = metadataList.toPlaybackWindow(selectedIndex)

            // An empty playlist leaves the player's current data untouched.
            window.playlist?.let {
                if (it.isNotEmpty()) {
                    audioPlayer.updateNotificationData(window)
                }
            }
        }
    }

    /**
     * Searches the media items by the focus and keywords of a voice search.
     */
    private fun searchMediaItems(query: String?, extras: Bundle): List<MediaMetadataCompat> {
        // Focus extras come from a voice request. Each branch filters the items this class
        // iterates, not the list that search has just collected. The extras values are compared
        // with == as plain objects. An absent extra is null and therefore matches only items whose
        // field is also null.
        val searched = when (extras.get(MediaStore.EXTRA_MEDIA_FOCUS)) {
            // Genre focus keeps items whose genre equals the requested genre exactly, with case
            // counting.
            MediaStore.Audio.Genres.ENTRY_CONTENT_TYPE -> {
                val genre = extras.get(genreExtraKey)
                timber.log.Timber.i("Focused genre search: '$genre'")
                filter { it.getString(MediaMetadataCompat.METADATA_KEY_GENRE) == genre }
                filter { it.getString(MediaMetadataCompat.METADATA_KEY_GENRE) == genre }
            }
            // Artist focus accepts a match on either the track artist or the album artist.
            MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE -> {
                val artist = extras.get(MediaStore.EXTRA_MEDIA_ARTIST)
                timber.log.Timber.i("Focused artist search: '$artist'")
                filter {
                    it.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) == artist ||
                            it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST) == artist
                }
            }
            // Album focus needs the album to match and also the artist, through either artist
            // field.
            MediaStore.Audio.Albums.ENTRY_CONTENT_TYPE -> {
                val artist = extras.get(MediaStore.EXTRA_MEDIA_ARTIST)
                val album = extras.get(MediaStore.EXTRA_MEDIA_ALBUM)
                timber.log.Timber.i("Focused album search: album='$album' artist='$artist")
                filter {
                    (it.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) == artist
                            || it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST) == artist)
                            && it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM) == album
                }
            }
            // Title focus is the strictest. Title, album and artist must all match, so a request
            // without an album extra only finds items that have no album.
            MediaStore.Audio.Media.ENTRY_CONTENT_TYPE -> {
                val title = extras.get(MediaStore.EXTRA_MEDIA_TITLE)
                val album = extras.get(MediaStore.EXTRA_MEDIA_ALBUM)
                val artist = extras.get(MediaStore.EXTRA_MEDIA_ARTIST)
                timber.log.Timber.i("Focused media search: title='$title' album='$album' artist='$artist")

                filter {
                    (it.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) == artist || it.getString(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST
                    ) == artist) && it.getString(
                        MediaMetadataCompat.METADATA_KEY_ALBUM
                    ) == album && it.getString(MediaMetadataCompat.METADATA_KEY_TITLE) == title
                }
            }
            else -> listOf()
        }

        // Focused results take priority. A focused search with no hits falls through to the
        // keyword rules: a blank query returns every item this service iterates, otherwise items
        // whose title or genre contains the query, ignoring case.
        return when {
            // A focused hit wins even when a keyword was also given. With no focus, searched is
            // empty and the keyword rules apply.
            searched.isNotEmpty() -> searched.toList()
            query.isNullOrBlank() -> {
                timber.log.Timber.i("Unfocused search without keyword")
                toList()
            }
            else -> {
                timber.log.Timber.i("Unfocused search for '$query'")
                filter {
                    it.getString(MediaMetadataCompat.METADATA_KEY_TITLE).containsIgnoreCase(query) ||
                            it.getString(MediaMetadataCompat.METADATA_KEY_GENRE).containsIgnoreCase(query)
                }
            }
        }
    }

    override suspend fun search(
        query: String?,
        playWhenReady: Boolean,
        extras: Bundle?,
        fourierPlayerService: FourierPlayerService?
    ) {
        // The superclass search runs first and to completion before the items are collected here.
        super.search(query, playWhenReady, extras, fourierPlayerService)

        // Cancels any browse load or earlier search still collecting, so only this search prepares
        // a playlist.
        childrenJob?.cancel()
        childrenJob = CoroutineScope(Dispatchers.IO).launch {
            // Failures in the flow are swallowed, so a failing source ends the search without
            // preparing a playlist and without logging.
            androidAutoMediaItemsUseCase.getAllDataFlow()
                .catch { }
                .collect {
                    // Work happens only at the last index, so each emitted list leads to one
                    // search. An empty emission never reaches that index and prepares nothing.
                    it.forEachIndexed { index, item ->
                        if (index == it.size - 1) {
                            timber.log.Timber.i("FourierMediaSessionCallback --> last item reached is: ${item.description.title}")
                            val searchResult =
                                searchMediaItems(query, extras ?: Bundle.EMPTY)

                            // If the search finds nothing, the whole emitted list becomes the
                            // playlist, starting at its first item. If both are empty, no playlist
                            // is prepared.
                            when {
                                searchResult.isNotEmpty() -> {
                                    searchResult.toList()
                                    preparePlaylist(
                                        metadataList = searchResult,
                                        itemToPlay = searchResult[0],
                                        playWhenReady = playWhenReady,
                                        playbackStartPositionMs = -9223372036854775807L,
                                        fourierPlayerService = fourierPlayerService
                                    )
                                }
                                it.isNotEmpty() -> {
                                    it.toList()
                                    preparePlaylist(
                                        metadataList = it,
                                        itemToPlay = it[0],
                                        playWhenReady = playWhenReady,
                                        playbackStartPositionMs = -9223372036854775807L,
                                        fourierPlayerService = fourierPlayerService
                                    )
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Only playlist and streaming data are tracked. A playlist reports its current entry's extra,
     * so the selected episode is the one tracked.
     */
    private fun trackPlaybackItem(notificationData: AudioNotificationData?) {
        when (notificationData) {
            is AudioPlaylistNotificationData -> {
                trackPlaybackEvent(notificationData.getCurrentExtra())
            }
            is AudioNotificationDataStreaming -> {
                trackPlaybackEvent(notificationData.extra)
            }
            else -> Unit
        }
    }

    /**
     * Builds a playlist notification from the metadata list with the given item selected.
     */
    private fun List<MediaMetadataCompat>.toPlaybackWindow(
        selectedItemIndex: Int
    ): AudioPlaylistNotificationData {
        // Each metadata entry becomes one streaming item. A missing title or album becomes an
        // empty string, and missing URIs go through parseUriOrEmpty.
        val checkedList = map { mediaMetadataCompat ->
            val media = mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI).parseUriOrEmpty().toString()
            // A duration of exactly -1 marks the item as live.
            val isLiveStream =
                mediaMetadataCompat.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) == -1L
            // Duration is stored in milliseconds and passed on in whole seconds by integer
            // division. 185000 becomes 185, 999 becomes 0, and a live item's -1 also becomes 0.
            AudioNotificationDataStreaming(
                notificationIconRes = au.org.vision.R.drawable.ic_vision_notification,
                title = mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_TITLE).orEmpty(),
                subtitle = mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_ALBUM).orEmpty(),
                imgUrl = mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
                    .parseUriOrEmpty().toString(),
                isAudioLive = isLiveStream,
                audioUrl = media,
                extra = mediaMetadataCompat.description.extras,
                duration = mediaMetadataCompat.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) / 1000
            )
        }

        return AudioPlaylistNotificationData(
            playlist = checkedList,
            index = selectedItemIndex
        )
    }

    /**
     * Serves browse requests for any parent id the use case groups items under.
     */
    override fun loadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // Stores the browsed parent id. playFromMediaId reads it later to choose the episode
        // queue, so play requests depend on which node was browsed last.
        this.parentId = parentId

        // detach lets the result be sent from the coroutine after this method returns. Without it,
        // the browser service expects the result before the method returns.
        result.detach()
        childrenJob?.cancel()
        childrenJob = CoroutineScope(Dispatchers.IO).launch {
            // A parent id absent from the data yields an empty list, so the browser shows an empty
            // node rather than waiting. A key mapped to null yields null, and nothing is sent for
            // that emission.
            androidAutoMediaItemsUseCase.getAllData()
                .map { allData ->
                    when {
                        allData.containsKey(parentId) -> {
                            allData[parentId]
                                ?.map {
                                    // The flags come from a custom long metadata key.
                                    // MediaMetadataCompat.getLong returns 0 when the key is
                                    // missing, which gives the item no browsable or playable
                                    // flags.
                                    MediaBrowserCompat.MediaItem(
                                        it.description,
                                        it.getLong(
                                            "com.example.android.fourier.media.METADATA_KEY_FOURIER_FLAGS"
                                        ).toInt()
                                    )
                                }
                                ?.let { it.toMutableList() }
                        }
                        else -> mutableListOf()
                    }
                }
                .collect {
                    // A Result accepts only one sendResult. A second emission from the flow throws
                    // IllegalStateException, which is caught and logged here, so only the first
                    // emission reaches the browser.
                    it?.let {
                        try {
                            // Caps a node at 300 items. A list of 450 sends only its first 300.
                            if (it.size > 300) {
                                result.sendResult(it.subList(0, 300))
                            } else {
                                result.sendResult(it)
                            }
                        } catch (e: Exception) {
                            timber.log.Timber.e(e, "While onChildrenLoad")
                        }
                    }
                }
        }
    }

    /**
     * Called when the media session is created.
     */
    override fun onReset() {
        // Cancels any pending playlist build before restarting the player.
        playlistJob?.cancel()
        // The steps run in order on one IO coroutine: initialize the player, refresh now-playing,
        // then enqueue Today, podcast and video refreshes one after another.
        playlistJob = CoroutineScope(Dispatchers.IO).launch {
            audioPlayer.initialize("onCreate")
            nowPlayingUpdater.onResume()

            with(workSupervisor) {
                // Refresh Today feed
                val todayInputData = Data.Builder().build()
                val todayConstraints = constraints
                val todayWorkName = tracker.generateKey(TodayDownloadWorker::class.java, todayInputData)
                // Each worker has its own try block, so a failure while enqueueing or awaiting one
                // refresh is logged and the following refreshes still run.
                try {
                    val todayRequest = OneTimeWorkRequest.Builder(TodayDownloadWorker::class.java)
                        .setConstraints(todayConstraints)
                        .setInputData(todayInputData)
                        .build()
                    workManager.enqueueUniqueWork(todayWorkName, ExistingWorkPolicy.KEEP, todayRequest)
                    // awaitWork receives the LiveData for this request before the podcast refresh
                    // is enqueued.
                    workManager.getWorkInfoByIdLiveData(todayRequest.id).let { awaitWork(it) }
                } catch (e: Exception) {
                    timber.log.Timber.e(e, "Error running worker %s", TodayDownloadWorker::class.java.simpleName)
                }

                // Refresh podcasts and episodes
                val podcastsInputData = Data.Builder().build()
                val podcastsConstraints = constraints
                val podcastsWorkName =
                    tracker.generateKey(PodcastsV2DownloadWorker::class.java, podcastsInputData)
                try {
                    val podcastsRequest = OneTimeWorkRequest.Builder(PodcastsV2DownloadWorker::class.java)
                        .setConstraints(podcastsConstraints)
                        .setInputData(podcastsInputData)
                        .build()
                    workManager.enqueueUniqueWork(podcastsWorkName, ExistingWorkPolicy.KEEP, podcastsRequest)
                    // The podcast request is handed to awaitWork the same way before the video
                    // refresh starts.
                    workManager.getWorkInfoByIdLiveData(podcastsRequest.id).let { awaitWork(it) }
                } catch (e: Exception) {
                    timber.log.Timber.e(e, "Error running worker %s", PodcastsV2DownloadWorker::class.java.simpleName)
                }

                // Refresh video on demand shows and episodes
                val videoInputData = Data.Builder().build()
                val videoConstraints = constraints
                val videoWorkName = tracker.generateKey(VideoDownloadWorker::class.java, videoInputData)
                try {
                    val videoRequest = OneTimeWorkRequest.Builder(VideoDownloadWorker::class.java)
                        .setConstraints(videoConstraints)
                        .setInputData(videoInputData)
                        .build()
                    workManager.enqueueUniqueWork(videoWorkName, ExistingWorkPolicy.KEEP, videoRequest)
                    // The video refresh is the last step of the reset.
                    workManager.getWorkInfoByIdLiveData(videoRequest.id).let { awaitWork(it) }
                } catch (e: Exception) {
                    timber.log.Timber.e(e, "Error running worker %s", VideoDownloadWorker::class.java.simpleName)
                }
            }
        }
    }

    /**
     * Creates a new iterator over the use case's current items on each call. This is what filter
     * and toList in searchMediaItems walk over.
     */
    override fun iterator(): Iterator<MediaMetadataCompat> {
        return androidAutoMediaItemsUseCase.items.iterator()
    }
}
