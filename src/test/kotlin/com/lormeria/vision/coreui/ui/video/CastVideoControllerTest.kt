/*
 * Tests the video side of casting with the CastReceiver shadows. When a session is on, opening the
 * video activity forwards to VisionCastVideoControllerActivity, which loads the video on the cast
 * player. The controller finishes when the session ends or when its close button is pressed. A
 * separate test checks the route button that CastController sets up. The first two tests start the
 * app, the landing activity and the player service in that order, taking
 * ChromecastPlayerServiceBinder from Koin once the service exists, and they settle the looper
 * after each step so that session callbacks arrive before the checks.
 */
package com.lormeria.vision.coreui.ui.video

import android.content.Intent
import android.widget.TextView
import au.org.vision.R
import androidx.mediarouter.app.MediaRouteButton
import androidx.test.core.app.ApplicationProvider
import app.cast.CastController
import app.cast.CastReceiver
import au.org.vision.Host
import com.google.android.gms.cast.CastMediaControlIntent
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.fourier.chromecast.background.ChromecastPlayerServiceBinder
import com.lormeria.vision.coreui.ui.audio.VideoActivity
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.ui.AppLandingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With a session on, the video player hands the video to the cast video controller, which sends
 * it to the receiver and closes when the session drops.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [CastReceiver.CONTEXT, CastReceiver.SESSIONS, CastReceiver.CLIENT], shadows = [
    CastReceiver.ShadowCastContext::class, CastReceiver.ShadowSessionManager::class, CastReceiver.ShadowRemoteMediaClient::class])
class CastVideoControllerTest {
    @Test
    fun theVideoGoesToTheReceiverAndTheControllerClosesWhenTheSessionDrops() {
        val app = ApplicationProvider.getApplicationContext<VisionApp>()
        Host.start(app)
        Robolectric.buildActivity(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java)).setup()
        Host.settle(2)
        // The service is created before the binder is fetched and before the session starts.
        Robolectric.buildService(FourierPlayerService::class.java).create()
        val binder = GlobalContext.get().get<ChromecastPlayerServiceBinder>()
        Host.settle(1)
        // The session is already on when the video opens, so VideoActivity hands the video off
        // instead of playing it itself.
        CastReceiver.startSession(app)
        Host.settle(1)

        val url = "http://127.0.0.1:8080/video/talk.m3u8"
        val video = Robolectric.buildActivity(VideoActivity::class.java, VideoActivity.createIntent(app, url, null, "Talk", false, "Sunday")).setup().get()
        // The next activity VideoActivity started must be the cast controller.
        val next = shadowOf(video).nextStartedActivity
        assertEquals(VisionCastVideoControllerActivity::class.java.name, next.component!!.className)

        // The controller is built from the exact intent VideoActivity started, so the URL and
        // title reach it through that intent.
        val controller = Robolectric.buildActivity(VisionCastVideoControllerActivity::class.java, next).setup().get()
        Host.settle(1)
        val cast = binder.chromecastController!!.remoteMediaClient!!
        assertEquals(url, cast.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals("Talk", cast.currentMediaItem!!.mediaMetadata.title.toString())
        // chromecastRequested holds while the controller casts and is cleared when the session
        // ends, which the last check of this test shows.
        assertTrue(binder.chromecastRequested)
        assertFalse(controller.isFinishing)
        // the cast video card shows what the receiver plays
        assertEquals("Talk", controller.findViewById<TextView>(R.id.cast_video_title).text.toString())

        CastReceiver.endSession()
        Host.settle(1)
        // A session ended from the receiver's side finishes the controller.
        assertTrue(controller.isFinishing)
        assertFalse(binder.chromecastRequested)
    }
}

/** The controller's close button stops casting: the app ends the session and the controller closes. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [CastReceiver.CONTEXT, CastReceiver.SESSIONS, CastReceiver.CLIENT], shadows = [
    CastReceiver.ShadowCastContext::class, CastReceiver.ShadowSessionManager::class, CastReceiver.ShadowRemoteMediaClient::class])
class CastVideoCloseTest {
    @Test
    fun theCloseButtonEndsTheSessionAndClosesTheController() {
        val app = ApplicationProvider.getApplicationContext<VisionApp>()
        Host.start(app)
        Robolectric.buildActivity(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java)).setup()
        Host.settle(2)
        Robolectric.buildService(FourierPlayerService::class.java).create()
        val binder = GlobalContext.get().get<ChromecastPlayerServiceBinder>()
        Host.settle(1)
        CastReceiver.startSession(app)
        Host.settle(1)
        // Here the controller is built straight from its own createIntent, with no VideoActivity
        // in between.
        val intent = VisionCastVideoControllerActivity.createIntent(app, "http://127.0.0.1:8080/video/talk.m3u8", null, "Talk", false, "Sunday")
        val controller = Robolectric.buildActivity(VisionCastVideoControllerActivity::class.java, intent).setup().get()
        Host.settle(1)
        assertTrue(binder.isRemoteConnected())

        // The click runs the close handler, and the settle that follows lets the session's end
        // reach the binder and the controller.
        controller.findViewById<android.view.View>(R.id.close_button).performClick()
        Host.settle(1)
        // A null session shows that the app itself ended the session when the close button was
        // pressed.
        assertNull(CastReceiver.session)
        assertFalse(binder.isRemoteConnected())
        assertFalse(binder.chromecastRequested)
        assertTrue(controller.isFinishing)
    }
}

/** The cast button (the app's CastController) offers the devices of the app's cast receiver. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [CastReceiver.CONTEXT, CastReceiver.SESSIONS, CastReceiver.CLIENT], shadows = [
    CastReceiver.ShadowCastContext::class, CastReceiver.ShadowSessionManager::class, CastReceiver.ShadowRemoteMediaClient::class])
class CastButtonTest {

    @Test
    fun theCastButtonLooksForTheAppsReceiver() {
        val app = ApplicationProvider.getApplicationContext<VisionApp>()
        Host.start(app)
        val landing = Robolectric.buildActivity(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java)).setup().get()
        Host.settle(1)
        // A plain MediaRouteButton is set up through CastController; no session or player service
        // is needed to check the selector.
        val button = MediaRouteButton(landing)
        GlobalContext.get().get<CastController>().setupMediaRouteButton(landing, button)
        // The selector must carry the cast category built from the default media receiver
        // application id.
        assertTrue(button.routeSelector.hasControlCategory(
            CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)))
    }
}
