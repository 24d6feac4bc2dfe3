@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)

package com.lormeria.fourier.chromecast.background

import androidx.mediarouter.app.MediaRouteButton
import app.cast.CastReceiver
import au.org.vision.R
import com.google.android.gms.cast.CastMediaControlIntent
import com.lormeria.vision.feature.today.ui.today.TodayHost
import com.lormeria.vision.ui.audio.nowPlaying
import com.lormeria.vision.ui.video.composeRoot
import com.lormeria.vision.ui.audio.PlayingApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The now-playing screen shows the cast button, which offers the devices of the app's cast receiver. */
@Config(instrumentedPackages = [CastReceiver.CONTEXT, CastReceiver.SESSIONS, CastReceiver.CLIENT],
    shadows = [CastReceiver.ShadowCastContext::class, CastReceiver.ShadowSessionManager::class, CastReceiver.ShadowRemoteMediaClient::class])
class NowPlayingCastButtonTest : PlayingApp() {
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
