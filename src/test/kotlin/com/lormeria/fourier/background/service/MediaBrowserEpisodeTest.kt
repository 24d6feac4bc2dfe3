package com.lormeria.fourier.background.service

import android.support.v4.media.MediaBrowserCompat
import androidx.test.core.app.ApplicationProvider
import app.datastore.UserRepository
import app.episode.dao.EpisodeSubscriptionDao
import au.org.vision.Host
import com.google.android.exoplayer2.Player
import com.lormeria.vision.domain.VisionApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Android Auto plays an episode id alone (autoplay off) or queued in the browsed show or My Episodes; an id matching nothing keeps the current item, a search matching nothing queues every item; the sample's episodes and streams play. */
@RunWith(RobolectricTestRunner::class)
class MediaBrowserEpisodeTest {
    private var servers: AutoCloseable? = null

    @After
    fun close() {
        servers?.close()
    }

    @Test
    fun anEpisodeIdPlaysAloneOrQueuedInTheBrowsedShowOrMyEpisodesAndAnUnknownIdPlaysNothing() {
        val app = ApplicationProvider.getApplicationContext<VisionApp>()
        servers = launchedApp(app)
        val (service, browser) = connectedBrowser(app)
        val user = GlobalContext.get().get<UserRepository>()
        runBlocking { user.updateIsAutoplayAudioOn(false) }
        // the queue as index/count and the item the service's player has
        fun queued(): String {
            val player = service.player.exoPlayer
            return "${player.currentMediaItemIndex}/${player.mediaItemCount} ${player.currentMediaItem?.localConfiguration?.uri}"
        }
        // the items that the player played (the sample's episodes and streams are silent MP3 frames)
        val played = java.util.Collections.synchronizedSet(mutableSetOf<String>())
        val exoPlayer = service.player.exoPlayer
        exoPlayer.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) played.add(exoPlayer.currentMediaItem?.localConfiguration?.uri.toString())
            }
        })
        fun play(mediaId: String, browsedParent: String? = null): String {
            browsedParent?.let {
                browser.subscribe(it, object : MediaBrowserCompat.SubscriptionCallback() {})
                Host.settle(2)
                browser.unsubscribe(it)
            }
            service.playFromMediaId(mediaId, true, null)
            Host.settle(3)
            return queued()
        }

        assertEquals("0/1 http://127.0.0.1:8080/media/e1001.mp3", play("1001", "11"))
        // no such episode, no such stream: nothing is played, the episode stays
        assertEquals("0/1 http://127.0.0.1:8080/media/e1001.mp3", play("9999"))
        assertEquals("0/1 http://127.0.0.1:8080/media/e1001.mp3", play("no-such-stream"))

        runBlocking { user.updateIsAutoplayAudioOn(true) }
        // the show's episodes newest first (1302, 1301, 1303), the chosen one selected
        assertEquals("1/3 http://127.0.0.1:8080/media/e1301.mp3", play("1301", "13"))
        // My Episodes: the followed shows' episodes newest first (1302, 1301, 1201, 1303)
        val subscriptions = GlobalContext.get().get<EpisodeSubscriptionDao>()
        runBlocking { subscriptions.subscribeToShow(12, "show-12"); subscriptions.subscribeToShow(13, "show-13") }
        assertEquals("2/4 http://127.0.0.1:8080/media/e1201.mp3", play("1201", "__MY_EPISODES__"))
        // browsed from a list that is no show: nothing is played
        assertEquals("2/4 http://127.0.0.1:8080/media/e1201.mp3", play("1001", "__PODCASTS__"))

        // a voice search matching no title queues every item (streams, My Episodes, each show's episodes), the first selected
        service.search("no such words", true, null)
        Host.settle(3)
        assertEquals("0/11 http://127.0.0.1:8080/media/radio-one.m3u8", queued())
        assertTrue(played.toString(), played.containsAll(listOf("e1001.mp3", "e1301.mp3", "e1201.mp3", "radio-one.m3u8").map { "http://127.0.0.1:8080/media/$it" }))
    }
}
