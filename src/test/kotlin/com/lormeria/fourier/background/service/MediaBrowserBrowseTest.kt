package com.lormeria.fourier.background.service

import android.content.ComponentName
import android.content.Intent
import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import au.org.vision.Host
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.ui.AppLandingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Android Auto connects a media browser to the player service, browses the root, the Today streams,
 * the podcasts and one show's episodes, and a voice search plays what matches.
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
        Host.start(app)
        servers = Host.servers(app)
        Robolectric.buildActivity(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java)).setup()
        Host.settle(6)
        // what the system does when Android Auto binds the media browser service
        val component = ComponentName(app, FourierPlayerService::class.java)
        val intent = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(component)
        val service = Robolectric.buildService(FourierPlayerService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent))
        val browser = MediaBrowserCompat(app, component, MediaBrowserCompat.ConnectionCallback(), null)
        browser.connect()
        Host.settle(6)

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
    }
}
