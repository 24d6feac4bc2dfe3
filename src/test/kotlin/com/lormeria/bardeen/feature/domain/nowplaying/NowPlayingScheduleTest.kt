package com.lormeria.bardeen.feature.domain.nowplaying

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import au.org.vision.Host
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.ui.AppLandingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import playback.DateFormatUseCase

/** When the player's media session starts, the show schedule is fetched and stored for the screens. */
@RunWith(RobolectricTestRunner::class)
class NowPlayingScheduleTest {
    private var servers: AutoCloseable? = null

    @After
    fun close() {
        servers?.close()
    }

    @Test
    fun theScheduleRefreshStoresTheChannelsShows() {
        val app = ApplicationProvider.getApplicationContext<VisionApp>()
        Host.start(app)
        servers = Host.servers(app)
        Robolectric.buildActivity(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java)).setup()
        Host.settle(4)
        // what the system does when the app or Android Auto binds the player service
        Robolectric.buildService(FourierPlayerService::class.java).create()
        Host.settle(6)

        val channel = GlobalContext.get().get<DateFormatUseCase>().nowPlaying.value?.channels?.single()
        assertEquals("radio-one", channel?.channelID)
        assertEquals(listOf("Morning Show", "Afternoons"), channel?.shows?.map { it.name })
    }
}
