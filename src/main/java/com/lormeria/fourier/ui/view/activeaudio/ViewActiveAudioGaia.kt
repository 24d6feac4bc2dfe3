/*
 * Inflates a player layout into this FrameLayout and binds its child views so callers can push
 * title, subtitle, image, time labels, progress, error text and live or normal mode into it. Most
 * views are found inside the embedded PlayerControlView rather than in this view directly.
 * Play/pause from the composed view and taps on the speed label write straight to the player
 * attached to that control view, and do nothing when no player is attached. The init block has to
 * inflate before any lookup and has to find the control view before the views nested inside it.
 */
package com.lormeria.fourier.ui.view.activeaudio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteButton

import com.lormeria.fourier.ui.view.activeaudio.compose.ActiveAudioGaiaComposedView
import com.lormeria.fourier.ui.view.activeaudio.compose.AudioProgressBarComposedView
import com.google.android.exoplayer2.ui.PlayerControlView

import au.org.vision.R

/**
 * defStyleRes is accepted, but only context, attrs and defStyle are passed on to FrameLayout.
 */
class ViewActiveAudioGaia @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                         defStyle: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * Read once in init to pick the layout that gets inflated.
     */
    open val layoutRes: Int
        @LayoutRes
        get() = R.layout.view_active_audio_gaia

    open val currentTimeTextView: TextView
    open val remainingTimeTextView: TextView
    open val defaultTimeBarPositionTextLinearView: LinearLayout
    open val audioProgressBarComposedView: AudioProgressBarComposedView
    open val txtError: TextView
    open val control: PlayerControlView
    private val wrapPrevView: View
    private val wrapNextView: View
    private val playbackSpeedTextView: TextView
    private val playButton: ImageButton
    private val pauseButton: ImageButton
    /**
     * Live and normal streams each have their own cast button; the two getters below return these
     * same references.
     */
    open val chromecastButtonRefLiveStream: MediaRouteButton
    open val chromecastButtonRefNormalStream: MediaRouteButton
    open val sleepTimerNormalStream: ImageButton
    open val sleepTimerLiveStream: ImageButton
    open val durationLinearLayout: LinearLayout
    open val activeAudioGaiaComposedView: ActiveAudioGaiaComposedView

    fun getChromeCastButtonLiveStream(): MediaRouteButton {
        return chromecastButtonRefLiveStream
    }

    fun getChromeCastButtonNormalStream(): MediaRouteButton {
        return chromecastButtonRefNormalStream
    }

    fun getController(): PlayerControlView {
        return control
    }

    // Cycles the playback speed 1x -> 1.5x -> 2x -> 1x
    private fun changePlaybackSpeed() {
        // Without a player there is no speed to change, so the label is left as it is.
        if (control.player == null) return
        val currentSpeed = control.player?.playbackParameters?.speed ?: 1.0f
        val speed: Float
        // The checks use exact float equality, so only 1.0 and 1.5 move the speed up. Any other
        // value goes back to 1x: 1.0 becomes 1.5 ("1.5x"), 1.5 becomes 2.0 ("2x"), and 2.0 or 1.25
        // becomes 1.0 ("1x").
        if (currentSpeed == 1.0f) {
            speed = 1.5f
            playbackSpeedTextView.text = "1.5x"
        } else if (currentSpeed == 1.5f) {
            speed = 2.0f
            playbackSpeedTextView.text = "2x"
        } else {
            speed = 1f
            playbackSpeedTextView.text = "1x"
        }

        // withSpeed builds new parameters from the current ones with only the speed replaced.
        control.player?.setPlaybackParameters(
            control.player?.playbackParameters
                ?.withSpeed(speed)!!
        )
    }

    private fun updatePlaybackSpeedText() {
        val currentSpeed = control.player?.playbackParameters?.speed ?: 1.0f
        // Uses the same mapping as changePlaybackSpeed but only sets the label. With no player the
        // speed falls back to 1.0, so the label reads 1x.
        when (currentSpeed) {
            1.5f -> {
                playbackSpeedTextView.text = "1.5x"
            }
            2.0f -> {
                playbackSpeedTextView.text = "2x"
            }
            else -> {
                playbackSpeedTextView.text = "1x"
            }
        }
    }

    fun setupAudioProgress(
        defaultTimeBarPositionTextLeft: String?,
        defaultTimeBarPositionTextRight: String?,
        progress: Float
    ) {
        // Both labels may be null; they are passed through unchanged before the progress value is
        // applied.
        this.audioProgressBarComposedView.setLabels(
            defaultTimeBarPositionTextLeft,
            defaultTimeBarPositionTextRight
        )
        this.audioProgressBarComposedView.setupProgress(progress)
    }

    fun setErrorMessage(errorMessage: String?) {
        // A null, empty or whitespace-only message hides the view; the text is assigned either
        // way.
        txtError.visibility = (if (errorMessage?.isNotBlank() == true) VISIBLE else View.GONE)
        txtError.text = errorMessage
    }

    private fun updateIsAudioPlaying(isPlaying: Boolean) {
        // Reached through the composed view's play/pause callback. It sets playWhenReady instead
        // of calling play or pause, and does nothing when no player is attached.
        control.player?.playWhenReady = isPlaying
    }

    /**
     * A null model passes null to the image, title and subtitle, which clears all three in one
     * call.
     */
    fun setStreamUpNextModel(streamUpNextModel: StreamUpNextModel?) {
        audioProgressBarComposedView.setupImage(streamUpNextModel?.imageUrl)
        activeAudioGaiaComposedView.setupTitle(streamUpNextModel?.title)
        activeAudioGaiaComposedView.setupSubtitle(streamUpNextModel?.subtitle)
    }

    fun setCurrentTime(currentTime: String?) {
        currentTimeTextView.text = currentTime
    }

    fun setRemainingTime(remainingTime: String?) {
        remainingTimeTextView.text = remainingTime
    }

    fun setSubtitle(subtitle: String?) {
        activeAudioGaiaComposedView.setupSubtitle(subtitle)
    }

    fun setTitle(title: String?) {
        activeAudioGaiaComposedView.setupTitle(title)
    }

    fun setImage(image: String?) {
        audioProgressBarComposedView.setupImage(image)
    }

    fun setHasNavigationActions(hasNavigationActions: Boolean?) {
        // null and false both hide the previous and next wrappers.
        wrapPrevView.visibility = (if (hasNavigationActions == true) VISIBLE else View.GONE)
        wrapNextView.visibility = (if (hasNavigationActions == true) VISIBLE else View.GONE)
    }

    fun setIsAudioLive(isAudioLive: Boolean?) {
        // null counts as not live.
        val streamIsLive = isAudioLive == true

        activeAudioGaiaComposedView.setupIsAudioLive(streamIsLive)
        audioProgressBarComposedView.setupIsAudioLive(streamIsLive)
        // The progress bar is visible in both modes. Live mode hides the elapsed time, remaining
        // time, duration and default label row, because only a normal stream shows them.
        if (streamIsLive) {
            audioProgressBarComposedView.visibility = VISIBLE
            durationLinearLayout.visibility = View.GONE
            remainingTimeTextView.visibility = View.GONE
            currentTimeTextView.visibility = View.GONE
            defaultTimeBarPositionTextLinearView.visibility = GONE
        } else {
            defaultTimeBarPositionTextLinearView.visibility = VISIBLE
            audioProgressBarComposedView.visibility = VISIBLE
            durationLinearLayout.visibility = VISIBLE
            remainingTimeTextView.visibility = VISIBLE
            currentTimeTextView.visibility = VISIBLE
        }
    }

    fun setIsAudioPlaying(isAudioPlaying: Boolean?) {
        // null counts as not playing. Only the composed view's display changes; the player is left
        // as it is.
        val isPlaying = isAudioPlaying == true
        activeAudioGaiaComposedView.setupIsAudioPlaying(isPlaying)
    }

    init {
        // Inflating with this as root attaches the layout's views as children, which has to happen
        // before any findViewById below.
        ContextCompat.getSystemService(context, LayoutInflater::class.java)?.inflate(layoutRes, this)
        currentTimeTextView = findViewById(R.id.currentTimeTextView)
        remainingTimeTextView = findViewById(R.id.remainingTimeTextView)
        defaultTimeBarPositionTextLinearView = findViewById(R.id.defaultTimeBarPositionTextLinearView)
        audioProgressBarComposedView = findViewById(R.id.audioProgressBarComposedView)
        txtError = findViewById(R.id.fourier_audio_player_error)
        control = findViewById(R.id.fourier_audio_player_control)
        // The remaining views sit inside the control view's own layout, so they are looked up
        // through control, which must already be assigned.
        wrapPrevView = control.findViewById(R.id.exo_wrap_prev)
        wrapNextView = control.findViewById(R.id.exo_wrap_next)
        playbackSpeedTextView = control.findViewById(R.id.exo_playback_speed)
        playButton = control.findViewById(R.id.exo_play)
        pauseButton = control.findViewById(R.id.exo_pause)
        chromecastButtonRefLiveStream = control.findViewById(R.id.chromecastButtonRefLiveStream)
        chromecastButtonRefNormalStream = control.findViewById(R.id.chromecastButtonRefNormalStream)
        sleepTimerNormalStream = control.findViewById(R.id.sleepTimerNormalStream)
        sleepTimerLiveStream = control.findViewById(R.id.sleepTimerLiveStream)
        durationLinearLayout = control.findViewById(R.id.durationLinearLayout)
        activeAudioGaiaComposedView = control.findViewById(R.id.activeAudioComposedView)
        // Play/pause taps in the composed view are routed to updateIsAudioPlaying.
        activeAudioGaiaComposedView.setupPlayPauseFunction(::updateIsAudioPlaying)
        // The label is synced to the player's current speed before taps can change it.
        updatePlaybackSpeedText()
        playbackSpeedTextView.setOnClickListener { changePlaybackSpeed() }
    }
}
