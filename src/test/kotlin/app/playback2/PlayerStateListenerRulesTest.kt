/*
 * Drives the playback2 PlayerStateListener with ExoPlayer callbacks and records every state it
 * passes on to the wrapped player-control listener. An error is not reported when onPlayerError
 * fires; it appears on the next idle and is classified by error code first, then by the HTTP
 * status of the cause, then by whether NetworkChecker finds internet. Other tests fix how ready,
 * buffering and ended map to reported states, that an idle while preparing stays preparing, and
 * that a repeated state is reported once. The listener and the list of reports persist through
 * each test, so the order of calls within a test matters.
 */
package app.playback2

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.helper.NetworkChecker
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.IOException

/** How the player listener classifies playback errors and maps ExoPlayer states to the states it reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerStateListenerRulesTest {
    private val reported = mutableListOf<PlayerState>()
    private val listener = PlayerStateListener(
        object : app.player.control.PlayerStateListener {
            override fun stateChangeListener(state: PlayerState) { reported.add(state) }
        },
        NetworkChecker(ApplicationProvider.getApplicationContext()),
    )

    /**
     * Replaces the active network's capabilities; with connected false the set stays empty, so
     * NetworkChecker reports no internet.
     */
    private fun online(connected: Boolean) {
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The state reported on the idle that follows [cause] (wrapped in a playback error with [code]). */
    private fun reportedFor(cause: Throwable?, code: Int = PlaybackException.ERROR_CODE_IO_UNSPECIFIED): PlayerState {
        listener.onPlayerError(PlaybackException("failed", cause, code))
        // State 1 is ExoPlayer's idle, the point at which the pending error is turned into a
        // reported state.
        listener.onPlayerStateChanged(false, 1)
        // Earlier reports stay in the list, so the last entry is the one this idle produced.
        return reported.last()
    }

    /**
     * Builds the exception ExoPlayer raises for an HTTP response with the given status.
     */
    private fun httpStatus(status: Int) =
        HttpDataSource.InvalidResponseCodeException(status, null, null, emptyMap(), DataSpec.Builder().setUri("http://x/").build(), ByteArray(0))

    /**
     * A transport failure with no HTTP status, raised while opening the connection.
     */
    private val noResponse = HttpDataSource.HttpDataSourceException(
        IOException("reset"), DataSpec.Builder().setUri("http://x/").build(),
        PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, HttpDataSource.HttpDataSourceException.TYPE_OPEN,
    )

    @Test
    fun errorsAreClassifiedByCodeThenHttpCauseThenConnectivity() {
        online(true)
        // Code 1002 is classed Behind even with no cause, so the code is checked before any cause.
        assertEquals(PlayerState.Error.Behind::class, reportedFor(null, 1002)::class)
        assertEquals(PlayerState.Error.Blocked::class, reportedFor(httpStatus(403))::class)
        // 403 alone is singled out as Blocked; other statuses, such as 404, are Http.
        assertEquals(PlayerState.Error.Http::class, reportedFor(httpStatus(404))::class)
        assertEquals(PlayerState.Error.Http::class, reportedFor(noResponse)::class)
        // While online, a failure with no status is still Http, but a plain IOException outside
        // the HTTP data source falls to OtherError.
        assertEquals(PlayerState.Error.OtherError::class, reportedFor(IOException("disk"))::class)
        listener.onPlayerStateChanged(true, 3)
        online(false)
        // The same cause becomes NoInternet once offline, so connectivity decides only after code
        // and status leave the case open.
        assertEquals(PlayerState.Error.NoInternet::class, reportedFor(noResponse)::class)
    }

    @Test
    fun anErrorIsReportedOnTheNextIdleOnlyOnce() {
        listener.onPlayerError(PlaybackException("failed", IOException("disk"), 2000))
        // Nothing is reported at the moment of the error itself.
        assertEquals(emptyList<PlayerState>(), reported)
        listener.onPlayerStateChanged(false, 1)
        listener.onPlayerStateChanged(false, 1)
        // The second idle reports Stop, so the first idle used up the pending error.
        assertEquals(listOf(PlayerState.Error.OtherError::class, PlayerState.Stop::class), reported.map { it::class })
    }

    @Test
    fun idleWhilePreparingKeepsPreparing() {
        listener.setPreparingState()
        listener.onPlayerStateChanged(true, 1)
        // Only one PreparingPlay is recorded across setPreparingState and the idle, so an idle
        // while preparing yields no Stop.
        assertEquals(listOf<PlayerState>(PlayerState.PreparingPlay), reported)
    }

    @Test
    fun readyMapsToPlayingOrPausedAndARepeatedStateIsReportedOnce() {
        listener.onPlayerStateChanged(true, 3)
        listener.onPlayerStateChanged(true, 3)
        listener.onPlayerStateChanged(false, 3)
        listener.onPlayerStateChanged(false, 2)
        listener.onPlayerStateChanged(false, 4)
        // The repeated ready-and-playing call adds nothing; ready while not playing gives Paused,
        // state 2 Buffering and state 4 Ended.
        assertEquals(listOf(PlayerState.Playing, PlayerState.Paused, PlayerState.Buffering, PlayerState.Ended), reported)
    }
}
