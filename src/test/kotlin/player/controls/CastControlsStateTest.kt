package player.controls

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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The controls as the app's (cast) binder sets them per state on the active-audio view: outside fullscreen the top controls hide and prev/next stay even when locked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CastControlsStateTest {
    private val controls: PlayerControlView = LayoutInflater.from(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Vision))
        .inflate(R.layout.view_active_audio, null).findViewById(R.id.fourier_audio_player_control)

    private fun visibility(id: Int) = controls.findViewById<View>(id).visibility

    @Test
    fun outsideFullscreenTheTopControlsHideAndPrevNextStayWhileLocked() {
        controls.findViewById<View>(R.id.exo_prev).visibility = View.GONE
        controls.updateForState(PlayerState.Paused, isLocked = true, isFullscreen = false)
        assertEquals(View.GONE, visibility(R.id.button_top_controls_exo))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(visibility(R.id.exo_prev), visibility(R.id.exo_next)))
    }

    @Test
    fun aStopDimsTheControlsAndPreparingLeavesThemSo() {
        controls.updateForState(PlayerState.Stop, isLocked = false, isFullscreen = false)
        controls.updateForState(PlayerState.PreparingPlay, isLocked = false, isFullscreen = false)
        assertEquals(0.3f, controls.alpha)
        assertFalse(controls.isEnabled)
    }
}
