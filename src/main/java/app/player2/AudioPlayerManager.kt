package app.player2

import android.content.Context
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import app.helper.NetworkChecker
import app.logging.Logger
import app.notification2.AudioNotificationDataStreaming
import app.playback2.PlaybackStateListener
import app.player.control.PlayerStateListener
import app.res.StringRes
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import fi.n_2
import fi.o_2
import gi.n0_2
import mg.d_2
import ng.a_2

/**
 * Holds one player, media session and ads loader. release() frees the player and loader.
 */
class AudioPlayerManager(
    private val context: Context,
    private val audioStateListener: PlayerStateListener
) {
    private var adsLoader: d_2? = null
    var player: j_2? = null
        private set

    var mediaData: AudioNotificationDataStreaming? = null
    /**
     * Evaluated once, on first access. If player is null at that moment, 0 stays cached for this
     * instance.
     */
    private val durationMillis: Long by lazy {
        player?.e0() ?: 0L
    }

    /***
     * Lazy initializers to separate out the initialization logic and delay it until it's actually needed
     *
     * - If any of these objects aren’t initialized yet, they’ll be initialized and held in memory.
     * - If they’ve already been initialized then their old value is used.
     * - They are initialized only for the first time.
     */

    private val mediaSourceFactory by lazy {
        AudioMediaSourceFactory(context)
    }

    /**
     * Initializes a new [MediaSessionCompat].
     */
    private val mediaSession by lazy {
        MediaSessionCompat(context.applicationContext, "MyMediasession")
    }

    private val mediaSessionConnector by lazy {
        a_2(mediaSession)
    }

    private fun createAdsMediaSource(
        context: Context,
        playerView: PlayerView,
        targetVideoUrl: String,
        imaUrl: String
    ): AdsMediaSource {
        val adsLoader: d_2 = d_2.b_2(context).a()
        val dataSourceFactory = n0_2.o0(
            context,
            context.applicationInfo.packageName
        )

        val factory = o_2.b_2().d(dataSourceFactory).c(true)

        // Kept so release() and preparePlayer can reach the loader built here.
        this.adsLoader = adsLoader

        // Build the media  media source.
        val uri = Uri.parse(targetVideoUrl)
        val mediaSource = mediaSourceFactory.buildMediaSource(uri, imaUrl, mediaData)

        // Build the data spec for the ads i.e. ad tag.
        val imaUri = Uri.parse(imaUrl)
        val adTagDataSpec = com.google.android.exoplayer2.upstream.a_2(imaUri)

        val adErrorMessage = context.getString(StringRes.adsId)

        val dataSourceFactory2 = n_2.a_2(context, factory)

        val adsMediaSourceFactory =
            com.google.android.exoplayer2.source.o_2.b_2(dataSourceFactory2)

        val adsMediaSource =
            AdsMediaSource(
                mediaSource,
                adTagDataSpec,
                adErrorMessage,
                adsMediaSourceFactory,
                adsLoader,
                playerView
            )
        return adsMediaSource
    }

    private fun createMediaSource(targetVideoUrl: String): com.google.android.exoplayer2.source.j_2 {
        val mp3uri = Uri.parse(targetVideoUrl)
        val buildMediaSource = mediaSourceFactory.buildMediaSource(mp3uri, mediaData = mediaData)
        return buildMediaSource
    }

    fun release() {
        player?.release()
        player = null
        // Passes null where preparePlayer passed the player, before calling k().
        adsLoader?.m(null)
        adsLoader?.k()
    }

    fun playVideo(
        context: Context,
        playerView: PlayerView,
        targetVideoUrl: String,
        imaUrl: String?,
        passPlayerControls: (j_2) -> Unit
    ) {
        // Initialize only once.
        if (player == null) {
            preparePlayer(context, playerView, targetVideoUrl, imaUrl, passPlayerControls)
        } else {
            // With an existing player, the URL, view, imaUrl and callback arguments of this call
            // are not used.
            player?.p(true)
        }

    }

    private fun preparePlayer(
        context: Context,
        playerView: PlayerView,
        targetVideoUrl: String,
        imaUrl: String?,
        passPlayerControls: (j_2) -> Unit
    ) {
        try {

            // Release an old player if exists.
            player?.release()

            val mediaSource: com.google.android.exoplayer2.source.j_2? =
                if (imaUrl == null) {
                    createMediaSource(targetVideoUrl)
                } else {
                    createAdsMediaSource(context, playerView, targetVideoUrl, imaUrl)
                }

            // Without a source, only a warning is logged and no player is created.
            mediaSource?.let {

                // Assigned before the session, ads loader and view are attached, because each of
                // them is given this instance.
                player = j_2.b_2(context).f()
                mediaSessionConnector.L(player)
                mediaSession.h(true)
                adsLoader?.m(player)
                // Assign the view to the player
                playerView.setPlayer(player)
                player?.apply {

                    val currentWindow = J()
                    e(currentWindow, true)
                    d(true)

                    val mySourceEventListener = PlaybackStateListener(
                        audioStateListener,
                        NetworkChecker(context.applicationContext)
                    )
                    Q(mySourceEventListener);

                    b(it)
                    m0()
                    p(true)
                }

                // The callback gets the player only after all setup above has run.
                player?.let(passPlayerControls)
            } ?: Logger.warn(
                "Can't find media source for %s - ima %s",
                targetVideoUrl,
                imaUrl
            )
        } catch (e: Exception) {
            // Exceptions are logged and not rethrown. If one occurs after the player is assigned,
            // later playVideo calls skip preparation.
            Logger.error(e, "While preparing video to play")
        }
    }

    fun isPlaying(): Boolean {
        return player?.g() ?: false
    }

    fun pausePlayer() {
        player?.p(false)
    }
}
