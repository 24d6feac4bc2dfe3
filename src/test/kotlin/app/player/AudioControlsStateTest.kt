/*
 * Inflates the active-audio layout under the app theme and calls updateForState on its
 * PlayerControlView with various player states and hideInOne and inMini flags, then checks which
 * child views are visible and the control's alpha and enabled flag. Calls on the one view build on
 * each other, so each assertion reflects the state left by the calls before it.
 */
package app.player

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import au.org.vision.R
import com.google.android.exoplayer2.ui.PlayerControlView
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The active-audio controls per player state: the time views hide for a live stream, mini mode shows its row, errors dim them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioControlsStateTest {
    /**
     * Inflating through the app theme lets the layout's theme attributes resolve.
     */
    private val controls: PlayerControlView = LayoutInflater.from(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Vision))
        .inflate(R.layout.view_active_audio, null).findViewById(R.id.fourier_audio_player_control)

    /**
     * Only VISIBLE counts as shown; GONE and INVISIBLE both count as hidden.
     */
    private fun shown(id: Int) = controls.findViewById<View>(id).visibility == View.VISIBLE
    private val timeViews = listOf(R.id.exo_progress, R.id.exo_position, R.id.exo_duration, R.id.timeSeparator, R.id.timeContainer)

    @Test
    fun aLiveStreamHidesTheTimeViewsAndShowsTheLiveMarkInMiniMode() {
        // hideInOne hides all five time views, and the mini row stays hidden while inMini is
        // false.
        controls.updateForState(PlayerState.Playing, hideInOne = true, inMini = false)
        assertTrue(timeViews.none(::shown))
        assertFalse(shown(R.id.miniControls))

        controls.updateForState(PlayerState.Paused, hideInOne = true, inMini = true)
        assertTrue(shown(R.id.miniControls) && shown(R.id.hideInOneIndicator) && shown(R.id.hideInOneLabel))
        // In mini mode with hideInOne set, the previous and next buttons are hidden too.
        assertTrue((timeViews + R.id.exo_prev + R.id.exo_next).none(::shown))
    }

    @Test
    fun anEpisodeShowsTheTimeViewsAndNoLiveMark() {
        controls.updateForState(PlayerState.Playing, hideInOne = true, inMini = true)
        // The first call hides the time views, so this one shows that turning hideInOne off on the
        // same view brings them, with previous and next, back.
        controls.updateForState(PlayerState.Paused, hideInOne = false, inMini = true)
        assertTrue((timeViews + R.id.exo_prev + R.id.exo_next).all(::shown))
        assertFalse(shown(R.id.hideInOneIndicator) || shown(R.id.hideInOneLabel))
    }

    @Test
    fun anErrorDimsAndDisablesTheControlsAndBufferingLeavesThemSo() {
        controls.updateForState(PlayerState.Error.Http(null), hideInOne = false, inMini = false)
        controls.updateForState(PlayerState.Buffering, hideInOne = false, inMini = false)
        // Buffering after an error leaves the controls at 0.3 alpha and disabled; only Playing
        // below restores full alpha and enables them.
        assertEquals(0.3f, controls.alpha)
        assertFalse(controls.isEnabled)

        controls.updateForState(PlayerState.Playing, hideInOne = false, inMini = false)
        assertEquals(1f, controls.alpha)
        assertTrue(controls.isEnabled)
    }
}
