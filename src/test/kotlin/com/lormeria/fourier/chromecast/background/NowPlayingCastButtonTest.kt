/*
 * Checks the cast side of the now-playing dialog. One test finds the media route button inside the
 * dialog's Compose-hosted view tree and checks which receiver its route selector asks for. The
 * other starts a cast session while a live stream plays and checks that the dialog's player
 * controls move to the cast player without any exception. Both get their started app and the
 * `today` screen from PlayingApp, and both run with the CastReceiver shadows and instrumented
 * packages listed in their Config.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)

package com.lormeria.fourier.chromecast.background

import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import app.cast.CastReceiver
import au.org.vision.R
import au.org.vision.Host
import com.google.android.gms.cast.CastMediaControlIntent
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.fourier.background.service.ServiceHost
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import com.lormeria.vision.feature.today.ui.today.TodayHost
import com.lormeria.vision.ui.audio.nowPlaying
import com.lormeria.vision.ui.video.composeRoot
import com.lormeria.vision.ui.audio.PlayingApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

/** The now-playing screen shows the cast button, which offers the devices of the app's cast receiver. */
@Config(instrumentedPackages = [CastReceiver.CONTEXT, CastReceiver.SESSIONS, CastReceiver.CLIENT],
    shadows = [CastReceiver.ShadowCastContext::class, CastReceiver.ShadowSessionManager::class, CastReceiver.ShadowRemoteMediaClient::class])
class NowPlayingCastButtonTest : PlayingApp() {
    @Test
    fun theNowPlayingScreenShowsTheCastButtonForTheAppsReceiver() {
        // The tap must land on the active-audio dialog, checked on the next line, before that
        // dialog's window is searched for the button.
        today.tap(today.shown("Radio Two"), 8)
        assertEquals(R.id.dialogActiveAudio, today.nav.currentDestination?.id)

        val root = today.nowPlaying().dialog!!.window!!.decorView
        // The dialog's content is Compose, so it is measured and laid out before the views are
        // collected; this way the route button inside it is part of the tree that views() walks.
        composeRoot(root)!!.measureAndLayoutForTest()
        // single() fails the test when the dialog holds no route button or more than one.
        val button = TodayHost.views(root).filterIsInstance<MediaRouteButton>().single()
        // The selector must carry the cast control category built from the default media receiver
        // application id.
        assertTrue(button.routeSelector.hasControlCategory(
            CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)))
    }
}

/**
 * A session starts while a live stream plays on the now-playing screen: nothing throws on the main
 * thread, and the screen's audio controls show the stream's state (no time bar, live) and drive
 * the receiver.
 */
@Config(instrumentedPackages = [CastReceiver.CONTEXT, CastReceiver.SESSIONS, CastReceiver.CLIENT],
    shadows = [CastReceiver.ShadowCastContext::class, CastReceiver.ShadowSessionManager::class, CastReceiver.ShadowRemoteMediaClient::class])
class CastWhileStreamPlaysTest : PlayingApp() {
    @Test
    fun aSessionStartedWhileAStreamPlaysUpdatesTheAudioControls() {
        val thrown = mutableListOf<Throwable>()
        // Exceptions raised on this thread during the session start are collected instead of
        // ending the test, so the empty-list check after the session start can show that nothing
        // threw.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }
        today.tap(today.shown("Radio Two"), 8)
        val controls = today.nowPlaying().binding.playerView.controller
        // Robolectric has no decoder: the player reports playing as it does on a device
        ServiceHost.created(FourierPlayerService::class.java)!!.player.stateChangeListener(PlayerState.Playing)
        // The Playing state reaches the controls only after the looper runs; for a live stream the
        // time container stays hidden.
        Host.settle(2)
        assertEquals(View.GONE, controls.findViewById<View>(R.id.timeContainer).visibility)

        CastReceiver.startSession(today.app)
        Host.settle(2)
        assertEquals(emptyList<Throwable>(), thrown)
        val binder = GlobalContext.get().get<ChromecastPlayerServiceBinder>()
        // The controls' player must be the very same object as the binder's cast player, so the
        // dialog was rebound to the receiver.
        assertSame(binder.chromecastController!!.remoteMediaClient, controls.player)
        // With the cast player as well, the progress bar and duration stay hidden, as they were
        // for the live stream before the session.
        assertEquals(View.GONE, controls.findViewById<View>(R.id.exo_progress).visibility)
        assertEquals(View.GONE, controls.findViewById<View>(R.id.exo_duration).visibility)
        assertTrue(controls.isEnabled)
    }
}
