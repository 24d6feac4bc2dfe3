/*
 * Provides an abstract media browser service that creates and owns a media session, publishes its
 * token to browsing clients, and passes browse, prepare and search requests to abstract methods
 * that subclasses implement. onCreate builds the session first, then the controller and connector
 * that wrap it, and onDestroy detaches the player before releasing the session. The inner classes
 * share the service's playlist and currentWindowIndex: PlayerEventHandler keeps the index within
 * the playlist's bounds, QueueAdapter turns a player item index into a playlist description, and
 * PlaybackPreparerImpl sends the connector's prepare calls to playFromMediaId or search.
 */
package fourier.mediasession

import android.content.ComponentName
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.util.Util

abstract class FourierMediaService : MediaBrowserServiceCompat() {

    /**
     * Set in onCreate; because it is lateinit, reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaSession: MediaSessionCompat
    lateinit var mediaController: MediaControllerCompat
    lateinit var mediaSessionConnector: MediaSessionConnector
        private set

    /**
     * Kept by PlayerEventHandler within 0 to playlist.size - 1, and 0 while the playlist is empty.
     */
    var currentWindowIndex = 0

    protected val mediaSource = FourierMediaSource()
    /**
     * Indexed directly by the player's item index, so its order has to follow the player's
     * timeline for QueueAdapter to describe the right item.
     */
    var playlist = emptyList<MediaMetadataCompat>()

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot {
        // Advertises search support and content style hints: browsable children are shown as a
        // grid (2) and playable ones as a list (1).
        val extras = Bundle().apply {
            putBoolean(SEARCH_SUPPORTED_KEY, true)
            putBoolean(ANDROID_STYLE_SUPPORT, true)
            putInt(
                ANDROID_BROWSABLE_HINT,
                ANDROID_GRIDLAYOUT
            )
            putInt(
                ANDROID_PLAYABLE_HINT,
                ANDROID_LISTLAYOUT
            )
        }

        // A client whose root hints set the recent flag to true gets RECENT_ROOT_ID. Any other
        // client, including one that sends null hints, gets SEPARATOR as the root.
        return BrowserRoot(
            if (rootHints?.getBoolean("android.service.media.extra.RECENT") == true)
                RECENT_ROOT_ID
            else SEPARATOR, extras
        )
    }

    override fun onSearch(
        query: String,
        extras: Bundle?,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        extras?.keySet()?.joinToString(separator = ", ", prefix = "{", postfix = "}") {
            "$it=${extras.get(it)}"
        }
        super.onSearch(query, extras, result)
    }

    /**
     * Answers every parent id through the subclass's loadChildren.
     */
    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) = loadChildren(parentId, result)


    abstract fun loadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    )


    override fun onCreate() {
        super.onCreate()
        // Is null when the package has no launch activity; pendingIntent is then null too and the
        // session gets no session activity.
        val mediaSessionActivityIntent = packageManager?.getLaunchIntentForPackage(packageName)

        val pendingIntent = mediaSessionActivityIntent?.let {
            // From Android 12 a PendingIntent must state its mutability or creation throws, so
            // FLAG_MUTABLE is given there; older versions take 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                android.app.PendingIntent.getActivity(
                    this, 0, it, android.app.PendingIntent.FLAG_MUTABLE
                )
            } else {
                android.app.PendingIntent.getActivity(this, 0, it, 0)
            }
        }

        // Media buttons are routed to MediaButtonReceiver; the trailing null means no separate
        // media button PendingIntent is given.
        mediaSession = MediaSessionCompat(
            this,
            "FourierAudioSessionService",
            ComponentName(this, MediaButtonReceiver::class.java),
            null
        ).apply {
            setSessionActivity(pendingIntent)
            // Set active at once so transport controls and media buttons reach the session.
            isActive = true
        }
        // Publishes the token so connected browsers can build controllers for this session.
        setSessionToken(mediaSession.sessionToken)
        mediaController = MediaControllerCompat(this, mediaSession)
        // The connector turns session commands into player calls and sends prepare requests to
        // PlaybackPreparerImpl.
        mediaSessionConnector = MediaSessionConnector(mediaSession)
        mediaSessionConnector.setPlaybackPreparer(PlaybackPreparerImpl())
        // Initial state, advertising skip and seek actions before any playback has been prepared.
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                    PlaybackStateCompat.ACTION_FAST_FORWARD or PlaybackStateCompat.ACTION_REWIND)
                .build()
        )
    }


    override fun onDestroy() {
        // Detaching the player first stops the connector from pushing updates into a session that
        // is being released.
        mediaSessionConnector.setPlayer(null)
        mediaSession.run {
            isActive = false
            release()
        }
        super.onDestroy()
    }

    /**
     * The null defaults let onPrepare pass only playWhenReady.
     */
    abstract fun playFromMediaId(
        mediaId: String? = null,
        playWhenReady: Boolean? = null,
        extras: Bundle? = null
    )


    abstract fun search(
        query: String,
        playWhenReady: Boolean,
        extras: Bundle? = null
    )

    inner class PlayerEventHandler : Player.Listener {
        override fun onEvents(
            player: Player,
            events: Player.Events
        ) {
            if (
                events.contains(Player.EVENT_POSITION_DISCONTINUITY) ||
                events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION) ||
                events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED)
            ) {
                // For example, with 3 items and player index 5, the index becomes 2, and with an
                // empty playlist it becomes 0.
                currentWindowIndex = if (playlist.isNotEmpty())
                    Util.constrainValue(player.currentMediaItemIndex, 0, playlist.size - 1) else 0
            }
        }
    }

    inner class QueueAdapter(mediaSession: MediaSessionCompat) : TimelineQueueNavigator(mediaSession) {
        override fun getMediaDescription(
            player: Player,
            windowIndex: Int
        ): MediaDescriptionCompat {
            // An index at or past the end gives an empty description instead of throwing; for
            // example, with 2 items, index 2 is empty.
            return if (windowIndex < playlist.size) playlist[windowIndex].description
            else MediaDescriptionCompat.Builder().build()
        }
    }

    inner class PlaybackPreparerImpl : MediaSessionConnector.PlaybackPreparer {
        /**
         * A plain prepare carries no media id or extras, so both reach playFromMediaId as null.
         */
        override fun onPrepare(playWhenReady: Boolean) =
            playFromMediaId(playWhenReady = playWhenReady)

        override fun onPrepareFromMediaId(
            mediaId: String,
            playWhenReady: Boolean,
            extras: Bundle?
        ) = playFromMediaId(mediaId, playWhenReady, extras)

        override fun onPrepareFromSearch(
            query: String,
            playWhenReady: Boolean,
            extras: Bundle?
        ) {
            extras?.keySet()?.joinToString(separator = ", ", prefix = "{", postfix = "}") {
                "$it=${extras.get(it)}"
            }
            search(query, playWhenReady, extras)
        }

        /**
         * A bitmask of the prepare and play actions by id and by search, OR'd with the skip and
         * seek actions.
         */
        override fun getSupportedPrepareActions(): Long = PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_FAST_FORWARD or PlaybackStateCompat.ACTION_REWIND

        /**
         * Returning false tells the connector that no custom command is handled here.
         */
        override fun onCommand(
            player: Player,
            command: String,
            extras: Bundle?,
            cb: ResultReceiver?
        ): Boolean = false

        /**
         * PREPARE_FROM_URI is not in getSupportedPrepareActions, and this override does nothing.
         */
        override fun onPrepareFromUri(
            uri: Uri,
            playWhenReady: Boolean,
            extras: Bundle?
        ) {}
    }
}
