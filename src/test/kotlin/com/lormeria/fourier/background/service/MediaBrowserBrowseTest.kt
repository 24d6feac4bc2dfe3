package com.lormeria.fourier.background.service

import android.support.v4.media.MediaBrowserCompat
import androidx.test.core.app.ApplicationProvider
import au.org.vision.Host
import com.lormeria.vision.domain.VisionApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Android Auto connects a media browser to the player service, browses the root, the Today streams,
 * the podcasts and one show's episodes, and a voice search plays what matches; the destroyed service's
 * session is released.
 */
@RunWith(RobolectricTestRunner::class)
class MediaBrowserBrowseTest {
    private var servers: AutoCloseable? = null

    @After
    fun close() {
        servers?.close()
    }

    @Test
    fun aMediaBrowserSeesTheStreamsShowsAndEpisodesAndAVoiceSearchPlaysTheMatch() {
        val app = ApplicationProvider.getApplicationContext<VisionApp>()
        servers = launchedApp(app)
        val (service, browser) = connectedBrowser(app)

        fun children(parentId: String): List<String> {
            var items: List<MediaBrowserCompat.MediaItem>? = null
            browser.subscribe(parentId, object : MediaBrowserCompat.SubscriptionCallback() {
                override fun onChildrenLoaded(parentId: String, children: MutableList<MediaBrowserCompat.MediaItem>) {
                    items = children
                }
            })
            Host.settle(2)
            browser.unsubscribe(parentId)
            return items.orEmpty().map { "${it.mediaId}:${it.description.title}" }
        }

        assertEquals(listOf("__LISTEN__:Listen", "__MY_EPISODES__:My Episodes", "__PODCASTS__:Podcasts"), children(browser.root))
        assertEquals(listOf("radio-one:Radio One", "radio-two:Radio Two"), children("__LISTEN__"))
        assertEquals(listOf("11:Morning Show", "12:Talking Faith", "13:Evening Prayer"), children("__PODCASTS__"))
        // newest first
        assertEquals(listOf("1302:Evening Prayer: Vigil", "1301:Evening Prayer: Peace", "1303:Evening Prayer: Archive"), children("13"))

        // a voice search (play from search) queues the items whose title holds the words and plays the first
        service.search("radio two", true, null)
        Host.settle(3)

        assertEquals(
            "http://127.0.0.1:8080/media/radio-two.m3u8",
            service.player.exoPlayer.currentMediaItem?.localConfiguration?.uri.toString(),
        )

        // the system destroys the service: its media session takes no more media buttons
        browser.disconnect()
        service.onDestroy()
        assertFalse(service.mediaSession.isActive)
    }
}
