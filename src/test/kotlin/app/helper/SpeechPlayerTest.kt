/*
 * Covers two helpers under Robolectric shadows: SpeechPlayer, whose spoken feedback depends on the
 * TextToSpeech engine having reported a successful start, and NetworkChecker, whose isConnected
 * reads the active network's capabilities. The shadows let each test set the engine's readiness
 * and the network's capabilities by hand before calling the helper.
 */
package app.helper

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.speech.tts.TextToSpeech
import androidx.test.core.app.ApplicationProvider
import app.resources.StringRes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowTextToSpeech

/** The player's spoken feedback and the connectivity check that decides a retry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeechPlayerTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun feedbackIsSpokenOnceTextToSpeechHasStarted() {
        val player = SpeechPlayer.getOrCreate(app)
        // The shadow is taken from the last TextToSpeech created, so getOrCreate must already have
        // built the engine.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        player.speakRes(StringRes.feedbackNoInternet)
        // A request made before the engine reports success is not spoken, which is why the same
        // request is repeated after onInit.
        assertNull(tts.lastSpokenText)

        // the engine reports itself ready, as a device's TTS service does once bound
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        player.speakRes(StringRes.feedbackNoInternet)
        assertEquals(app.getString(StringRes.feedbackNoInternet), tts.lastSpokenText)
    }

    @Test
    fun connectedOnlyWhenTheActiveNetworkOffersInternet() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The active network starts with an empty capability set, so isConnected is false; adding
        // only the internet capability below makes a new checker report true.
        assertFalse(NetworkChecker(app).isConnected())

        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        assertTrue(NetworkChecker(app).isConnected())
    }
}
