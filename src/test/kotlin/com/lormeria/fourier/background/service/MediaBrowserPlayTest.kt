package com.lormeria.fourier.background.service

import androidx.test.core.app.ApplicationProvider
import au.org.vision.Host
import com.lormeria.vision.domain.VisionApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Android Auto binds the player service (a media browser service) and asks it to play a media id:
 * a non-numeric id is a live stream of the Today feed.
 */
@RunWith(RobolectricTestRunner::class)
class MediaBrowserPlayTest {
    private var servers: AutoCloseable? = null

    @After
    fun close() {
        servers?.close()
    }

    @Test
    fun aMediaIdOfTheTodayListenListPlaysThatStream() {
        val app = ApplicationProvider.getApplicationContext<VisionApp>()
        servers = launchedApp(app)
        // what the system does when Android Auto binds the media browser service
        val service = Robolectric.buildService(FourierPlayerService::class.java).create().get()

        service.playFromMediaId("radio-two", true, null)
        Host.settle(3)

        assertEquals(
            "http://127.0.0.1:8080/media/radio-two.m3u8",
            service.player.exoPlayer.currentMediaItem?.localConfiguration?.uri.toString(),
        )
    }
}
