/*
 * Runs the background audio player as a media browser service: it turns AudioNotificationData into
 * media-session metadata and playlists, posts the playback notification and enters or leaves the
 * foreground. onCreate builds the player from the session token and the queue listener, hands its
 * ExoPlayer to the session connector, then publishes the instance through the companion holder.
 * Browse, search and play-by-id requests go to a FourierMediaSource taken from Koin. Search and
 * play requests run on the main dispatcher and share searchJob, so a newer request cancels the
 * older one.
 */
package com.lormeria.fourier.background.service

import android.app.Notification
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import androidx.core.app.NotificationCompat
import androidx.media.MediaBrowserServiceCompat
import fourier.background.FourierBackgroundAudioPlayer
import app.player.control.PlayerStateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import fourier.mediasession.FourierMediaService
import fourier.mediasession.FourierMediaSource
import fourier.mediasession.SafeSingleton
import app.network.ConnectivityMonitor
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.notification2.FourierNotificationManager
import org.koin.android.ext.android.getKoin
import resources.AppConstants
import java.util.concurrent.atomic.AtomicBoolean

open class FourierPlayerService : FourierMediaService() {

    companion object {
        /**
         * Set in onCreate only after player is assigned and attached to the session connector.
         */
        private val instanceHolder: SafeSingleton<FourierPlayerService> = SafeSingleton()

        suspend fun awaitInstance() = instanceHolder.getInstance()
    }

    /**
     * Resolved from Koin on first use, which is controller.onReset at the end of onCreate;
     * SYNCHRONIZED makes concurrent first reads resolve it once.
     */
    private val controller: FourierMediaSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<FourierMediaSource>()
    }
    /**
     * Assigned in onCreate; the notification getter and the stop paths read it, so using them
     * before onCreate throws.
     */
    lateinit var player: FourierBackgroundAudioPlayer
    /**
     * The one pending search or play coroutine; each new request cancels it, so only the latest
     * result reaches playMedia.
     */
    private var searchJob: Job? = null

    /**
     * Posted under the player notification's id, which replaces it only once the player plays, so
     * until then (while a stream buffers) it names what plays.
     */
    val notification : Notification
        get() {
            // The session token ties the style's transport controls to this service's media
            // session.
            val mediaStyle = androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(sessionToken)
            return NotificationCompat.Builder(
                applicationContext,
                FourierNotificationManager.getChannelId(this)
            )
                .setSmallIcon(AppConstants.notificationIcon)
                .setContentTitle(player.lastAudioData?.title)
                .setContentText(player.lastAudioData?.subtitle)
                .setStyle(mediaStyle)
                // high priority
                .setPriority(1)
                .build()
        }

    private val foregroundActive = AtomicBoolean(false)

    fun startForegroundPlayback() {
        // getAndSet returns the old value, so only the first call after a stop starts the service
        // and posts the notification; later calls do nothing.
        if (!foregroundActive.getAndSet(true)) {
            timber.log.Timber.i("StartForeground change state (before)")
            // A service started this way must call startForeground soon after, which
            // showNotification does next.
            startForegroundService(Intent(this, FourierPlayerService::class.java))
            showNotification()
        }
    }

    fun stopForegroundPlayback(removeNotification: Boolean) {
        timber.log.Timber.i("StopForeground (before) removeNotification = %s", removeNotification)
        // Cleared first so the next startForegroundPlayback starts the service again;
        // removeNotification true also drops the posted notification.
        foregroundActive.set(false)
        stopSelf()
        stopForeground(removeNotification)
    }

    fun playMedia(dataToPlay: AudioNotificationData) {
        when (dataToPlay) {
            is AudioPlaylistNotificationData -> {
                val playlist = dataToPlay.playlist.map { audioNotificationData: AudioNotificationData ->
                    (mediaController.metadata?.let { MediaMetadataCompat.Builder(it) } ?: MediaMetadataCompat.Builder()).apply {
                        putString(MediaMetadataCompat.METADATA_KEY_TITLE, audioNotificationData.title)
                        putString(MediaMetadataCompat.METADATA_KEY_ARTIST, audioNotificationData.subtitle)
                        putString(MediaMetadataCompat.METADATA_KEY_ART_URI, audioNotificationData.imgUrl)
                        putLong(MediaMetadataCompat.METADATA_KEY_DURATION, (audioNotificationData.duration ?: -1) * 1000)
                    }.build()
                }
                // Replaces the base class playlist with one entry per playlist item, in order.
                this.playlist = playlist
            } else -> {
                val metadata = (mediaController.metadata?.let { MediaMetadataCompat.Builder(it) } ?: MediaMetadataCompat.Builder()).apply {
                    putString(MediaMetadataCompat.METADATA_KEY_TITLE, dataToPlay.title)
                    putString(MediaMetadataCompat.METADATA_KEY_ARTIST, dataToPlay.subtitle)
                    putString(MediaMetadataCompat.METADATA_KEY_ART_URI, dataToPlay.imgUrl)
                    putLong(MediaMetadataCompat.METADATA_KEY_DURATION, (dataToPlay.duration ?: -1) * 1000)
                }.build()
                playlist = listOf(metadata)
            }
        }
        // A queue navigator is set only for two or more items; a single item leaves the
        // connector's navigator as it was.
        if (playlist.size > 1) {
            mediaSessionConnector.setQueueNavigator(QueueAdapter(mediaSession))
        }
    }

    fun showNotification() {
        FourierNotificationManager.createChannel(this)
        // The value from getSmallIconRes serves as the notification id.
        startForeground(FourierNotificationManager.getSmallIconRes(this), notification)
        timber.log.Timber.i("FourierMediaSessionCallback ---> showNotification (after)")
    }

    fun updateMetadata(dataToSet: AudioNotificationData?) {
        // A playlist is reduced to its current item; every other type, and null, is used as it is.
        val audioData: AudioNotificationData? = dataToSet.let {
            when (it) {
                is AudioPlaylistNotificationData -> it.findCurrentItem()
                is AudioNotificationDataStreaming -> it
                else -> it
            }
        }
        // With null data the title, artist and art become null and the duration -1000.
        val metadataBuilder = (mediaController.metadata?.let { MediaMetadataCompat.Builder(it) } ?: MediaMetadataCompat.Builder()).apply {
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, audioData?.title)
            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, audioData?.subtitle)
            putString(MediaMetadataCompat.METADATA_KEY_ART_URI, audioData?.imgUrl)
            putLong(MediaMetadataCompat.METADATA_KEY_DURATION, (audioData?.duration ?: -1) * 1000)
        }
        // The builder is captured once, so every metadata request from the connector rebuilds
        // these same values.
        mediaSessionConnector.setMediaMetadataProvider { metadataBuilder.build() }
    }

    override fun onCreate() {
        super.onCreate()
        ConnectivityMonitor(this).start()
        // Throws if the base onCreate left the session without a token; queue is already set
        // because property initializers run at construction.
        player = FourierBackgroundAudioPlayer(this, queue, sessionToken ?: throw RuntimeException("Service still doesn't have session token"))
        mediaSessionConnector.setPlayer(player.exoPlayer)
        instanceHolder.setInstance(this)
        controller.onReset()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after killing it, calling this
        // again with a null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        timber.log.Timber.i("onDestroy")
        player.stopAudio("player service onDestroy")
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        timber.log.Timber.i("onUnbind")
        // Returning true makes the system call onRebind when clients bind again.
        return true
    }

    override fun onTaskRemoved(intent: Intent?) {
        timber.log.Timber.i("onTaskRemoved %s", intent)
        super.onTaskRemoved(intent)
        // When the app's task is removed, audio stops and the service leaves the foreground with
        // its notification removed.
        player.stopAudio("player service onTaskRemoved")
        stopForegroundPlayback(true)
    }

    override fun loadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        controller.loadChildren(parentId, result)
    }

    override fun search(query: String, updateQueue: Boolean, extras: Bundle?) {
        searchJob?.cancel()
        // Each request gets a new scope; searchJob is the only handle that can cancel it.
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            controller.search(query, updateQueue, extras, this@FourierPlayerService)
        }
    }

    override fun playFromMediaId(mediaId: String?, shuffle: Boolean?, extras: Bundle?) {
        // playWhenReady follows the shuffle flag, null giving false.
        player.exoPlayer.playWhenReady = shuffle ?: false
        searchJob?.cancel()
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            val dataToPlay = controller.playFromMediaId(mediaId, shuffle, extras, this@FourierPlayerService)
            // A null result from the controller leaves the playlist unchanged.
            dataToPlay?.let {
                playMedia(it)
            }
        }
    }

    /**
     * Handed to the player in onCreate; addToQueue passes listeners, null included, into it.
     */
    private val queue = WeakPlayerStateListener()

    fun addToQueue(listener: PlayerStateListener?) {
        queue.setListener(listener)
    }
}
