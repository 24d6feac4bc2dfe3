@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)

package com.lormeria.fourier.chromecast.background

import androidx.mediarouter.app.MediaRouteButton
import app.cast.CastReceiver
import au.org.vision.R
import com.google.android.gms.cast.CastMediaControlIntent
import com.lormeria.fourier.background.service.ServiceHost
import com.lormeria.vision.feature.today.ui.today.TodayHost
import com.lormeria.vision.ui.audio.animationsOff
import com.lormeria.vision.ui.audio.nowPlaying
import com.lormeria.vision.ui.video.composeRoot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The now-playing screen shows the cast button, which offers the devices of the app's cast receiver. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp", instrumentedPackages = [CastReceiver.CONTEXT, CastReceiver.SESSIONS, CastReceiver.CLIENT],
    shadows = [ServiceHost::class, CastReceiver.ShadowCastContext::class, CastReceiver.ShadowSessionManager::class, CastReceiver.ShadowRemoteMediaClient::class])
class NowPlayingCastButtonTest {
    private lateinit var today: TodayHost
    @Before fun start() { animationsOff(); today = TodayHost() }
    @After fun close() = today.close()

    @Test
    fun theNowPlayingScreenShowsTheCastButtonForTheAppsReceiver() {
        today.tap(today.shown("Radio Two"), 8)
        assertEquals(R.id.dialogActiveAudio, today.nav.currentDestination?.id)

        val root = today.nowPlaying().dialog!!.window!!.decorView
        composeRoot(root)!!.measureAndLayoutForTest()
        val button = TodayHost.views(root).filterIsInstance<MediaRouteButton>().single()
        assertTrue(button.routeSelector.hasControlCategory(
            CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)))
    }
}
