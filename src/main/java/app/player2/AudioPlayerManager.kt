/*
 * Owns one ExoPlayer together with a media session and, when an ad tag URL is given, an IMA ads
 * loader. playVideo builds the player through preparePlayer on the first call and only resumes
 * playback after that. preparePlayer chooses a plain or ad-wrapped source, attaches the player to
 * the session connector, ads loader and view, and hands it to the caller's callback. release tears
 * these down and clears player, so the next playVideo builds a new one. mediaData is read each
 * time a source is built.
 */
package app.player2

import android.content.Context
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import app.helper.NetworkChecker
import app.logging.Logger
import app.notification2.AudioNotificationDataStreaming
import app.playback2.PlayerStateListener as PlaybackStateListener
import app.player.control.PlayerStateListener
import app.res.StringRes
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util

class AudioPlayerManager(
    private val context: Context,
    private val audioStateListener: PlayerStateListener
) {
    private var adsLoader: ImaAdsLoader? = null
    var player: ExoPlayer? = null
        private set

    var mediaData: AudioNotificationDataStreaming? = null
    /**
     * Computed on first read only and cached after that, so it keeps the duration as of that read,
     * or 0 if there was no player then.
     */
    private val durationMillis: Long by lazy {
        player?.duration ?: 0L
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
        // Uses the application context rather than the context passed to the constructor.
        MediaSessionCompat(context.applicationContext, "MyMediasession")
    }

    private val mediaSessionConnector by lazy {
        MediaSessionConnector(mediaSession)
    }

    private fun createAdsMediaSource(
        context: Context,
        playerView: PlayerView,
        targetVideoUrl: String,
        imaUrl: String
    ): AdsMediaSource {
        // A new ads loader is built for every ads source and stored in the adsLoader field, so
        // that preparePlayer can attach the player and release can free it.
        val adsLoader: ImaAdsLoader = ImaAdsLoader.Builder(context).build()
        // Despite its name, this holds the user-agent string built from the package name, for the
        // HTTP factory below.
        val dataSourceFactory = Util.getUserAgent(
            context,
            context.applicationInfo.packageName
        )

        // Cross-protocol redirects are allowed, so redirects between HTTP and HTTPS are followed
        // when ad media loads.
        val factory = DefaultHttpDataSource.Factory().setUserAgent(dataSourceFactory).setAllowCrossProtocolRedirects(true)

        this.adsLoader = adsLoader

        // Build the media  media source.
        val uri = Uri.parse(targetVideoUrl)
        // The content source gets the ad tag URL as well as the content URI and mediaData.
        val mediaSource = mediaSourceFactory.buildMediaSource(uri, imaUrl, mediaData)

        // Build the data spec for the ads i.e. ad tag.
        val imaUri = Uri.parse(imaUrl)
        val adTagDataSpec = DataSpec(imaUri)

        // Passed as the ads ID argument of AdsMediaSource, which identifies the ad playback state.
        val adErrorMessage = context.getString(StringRes.adsId)

        // DefaultDataSource serves local and content URIs itself and hands network URIs to the
        // HTTP factory above.
        val dataSourceFactory2 = DefaultDataSource.Factory(context, factory)

        val adsMediaSourceFactory =
            ProgressiveMediaSource.Factory(dataSourceFactory2)

        // Wraps the content source: the loader requests ads from adTagDataSpec,
        // ProgressiveMediaSource plays the ad media, and playerView provides the ad overlay.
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

    /**
     * Used when there is no ad tag, so no ad parameters are passed.
     */
    private fun createMediaSource(targetVideoUrl: String): MediaSource {
        val mp3uri = Uri.parse(targetVideoUrl)
        val buildMediaSource = mediaSourceFactory.buildMediaSource(mp3uri, audioNotificationData = mediaData)
        return buildMediaSource
    }

    fun release() {
        // Reading the lazy connector and session here creates them if playVideo never ran, so
        // releasing an unused manager still builds a session and then releases it.
        mediaSessionConnector.setPlayer(null)
        mediaSession.isActive = false
        mediaSession.release()
        player?.release()
        // Clearing player makes the next playVideo call go through preparePlayer again.
        player = null
        // Passes null where preparePlayer passed the player, before calling release().
        adsLoader?.setPlayer(null)
        adsLoader?.release()
    }

    /**
     * On later calls the remaining arguments are ignored and the existing player just resumes. A
     * different URL is not loaded until release has been called.
     */
    fun playVideo(
        context: Context,
        playerView: PlayerView,
        targetVideoUrl: String,
        imaUrl: String?,
        passPlayerControls: (ExoPlayer) -> Unit
    ) {
        // Initialize only once.
        if (player == null) {
            preparePlayer(context, playerView, targetVideoUrl, imaUrl, passPlayerControls)
        } else {
            player?.playWhenReady = true
        }

    }

    /**
     * Any exception while building sources or the player is logged and swallowed, not rethrown.
     */
    private fun preparePlayer(
        context: Context,
        playerView: PlayerView,
        targetVideoUrl: String,
        imaUrl: String?,
        passPlayerControls: (ExoPlayer) -> Unit
    ) {
        try {

            // Release an old player if exists.
            player?.release()

            // A null imaUrl selects the plain source, and any non-null imaUrl selects the ads
            // path.
            val mediaSource: MediaSource? =
                if (imaUrl == null) {
                    createMediaSource(targetVideoUrl)
                } else {
                    createAdsMediaSource(context, playerView, targetVideoUrl, imaUrl)
                }

            mediaSource?.let {

                player = ExoPlayer.Builder(context).build()
                // The connector and ads loader get the new player before prepare() below, because
                // ImaAdsLoader needs its player set before the ads source is prepared.
                mediaSessionConnector.setPlayer(player)
                mediaSession.isActive = true
                // adsLoader is non-null only once an ads source has been built.
                adsLoader?.setPlayer(player)
                // Assign the view to the player
                playerView.setPlayer(player)
                player?.apply {

                    // Re-applies the player's own audio attributes with handleAudioFocus true, so
                    // the player requests and manages audio focus itself.
                    val currentWindow = audioAttributes
                    setAudioAttributes(currentWindow, true)
                    // Pauses playback when output becomes noisy, for example when headphones are
                    // unplugged.
                    setHandleAudioBecomingNoisy(true)

                    // Relays player events to audioStateListener, together with a NetworkChecker
                    // on the application context.
                    val mySourceEventListener = PlaybackStateListener(
                        audioStateListener,
                        NetworkChecker(context.applicationContext)
                    )
                    addListener(mySourceEventListener);

                    setMediaSource(it)
                    prepare()
                    // Playback starts as soon as enough data is buffered.
                    playWhenReady = true
                }

                // The caller receives the player only after it is prepared and set to play.
                player?.let(passPlayerControls)
            } ?: Logger.warn(
                "Can't find media source for %s - ima %s",
                targetVideoUrl,
                imaUrl
            )
        } catch (e: Exception) {
            Logger.error(e, "While preparing video to play")
        }
    }

    fun isPlaying(): Boolean {
        // False when no player exists.
        return player?.isPlaying ?: false
    }

    fun pausePlayer() {
        // Pausing keeps the player and its position, and playVideo resumes it by setting
        // playWhenReady back to true.
        player?.playWhenReady = false
    }
}
