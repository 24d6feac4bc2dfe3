/*
 * Builds an audio player panel by inflating a layout into this FrameLayout, then keeping
 * references to its composed subviews and an ExoPlayer PlayerControlView. Callers push state in
 * through setters that forward each value to one of those children, so the view keeps no model of
 * its own. setIsAudioLive switches the progress area between two arrangements: a composed progress
 * bar and up-next strip for live audio, or the text time labels for other audio. The composed
 * play/pause control writes straight to the attached player's playWhenReady.
 */
package com.lormeria.fourier.ui.view.activeaudio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import au.org.vision.R
import com.lormeria.fourier.ui.view.activeaudio.compose.ActiveAudioComposedView
import com.lormeria.fourier.ui.view.activeaudio.compose.AudioProgressBarComposedView
import com.lormeria.fourier.ui.view.activeaudio.compose.PollComposedView
import com.lormeria.fourier.ui.view.activeaudio.compose.StreamUpNextComposedView
import com.google.android.exoplayer2.ui.PlayerControlView

open class ViewActiveAudio @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * Read during this base class's init, so an override must return its value without relying on
     * subclass fields, which are not yet set at that point.
     */
    open val layoutRes: Int
        get() = R.layout.view_active_audio
    val activeAudioComposedView: ActiveAudioComposedView
    private val currentTimeTextView: TextView
    private val remainingTimeTextView: TextView
    private val durationLinearLayout: LinearLayout
    private val defaultPositionLinearLayout: LinearLayout
    val pollComposedView: PollComposedView
    val audioProgressBarComposedView: AudioProgressBarComposedView
    val senOneComposeView: ComposeView
    val streamUpNextComposedView: StreamUpNextComposedView
    private val errorTextView: TextView
    private val playerControlView: PlayerControlView
    private val previousWrapView: View
    private val nextWrapView: View

    val controller: PlayerControlView
        get() = playerControlView

    /**
     * Feeds only the composed progress bar, which setIsAudioLive(false) hides; the text labels
     * from setCurrentTime and setRemainingTime are left untouched.
     */
    fun updateProgress(currentTimeText: String?, remainingTimeText: String?, progressValue: Float) {
        audioProgressBarComposedView.setLabels(currentTimeText, remainingTimeText)
        audioProgressBarComposedView.setupProgress(progressValue)
    }

    /**
     * A null, empty or whitespace-only message hides the error view; the text is still assigned
     * either way.
     */
    fun setErrorMessage(message: String?) {
        errorTextView.isVisible = !message.isNullOrBlank()
        errorTextView.text = message
    }

    /**
     * Null counts as false, so both wrappers inside the player control layout are set to GONE and
     * take no space.
     */
    fun setHasNavigationActions(hasNavigationActions: Boolean?) {
        val visibility = if (hasNavigationActions == true) View.VISIBLE else View.GONE
        previousWrapView.visibility = visibility
        nextWrapView.visibility = visibility
    }

    /**
     * Null counts as not live. Each branch sets all six affected views, so a call fully overrides
     * whatever the other branch showed.
     */
    fun setIsAudioLive(isAudioLive: Boolean?) {
        val isAudioLiveValue = isAudioLive ?: false
        activeAudioComposedView.setupIsAudioLive(isAudioLiveValue)
        if (isAudioLiveValue) {
            audioProgressBarComposedView.visibility = View.VISIBLE
            streamUpNextComposedView.visibility=View.VISIBLE
            durationLinearLayout.visibility = View.GONE
            remainingTimeTextView.visibility = View.GONE
            currentTimeTextView.visibility = View.GONE
            defaultPositionLinearLayout.visibility = View.GONE

        } else{

            defaultPositionLinearLayout.visibility = View.VISIBLE
            audioProgressBarComposedView.visibility = View.GONE
           durationLinearLayout.visibility = View.VISIBLE
            remainingTimeTextView.visibility = View.VISIBLE
            currentTimeTextView.visibility = View.VISIBLE
            streamUpNextComposedView.visibility=View.GONE
        }
    }

    fun setIsAudioPlaying(isAudioPlaying: Boolean?) {
        activeAudioComposedView.setupIsAudioPlaying(isAudioPlaying ?: false)
    }

    /**
     * A null model still makes all four setup calls, each with null.
     */
    fun setStreamUpNextModel(streamUpNextModel: StreamUpNextModel?){
        streamUpNextComposedView.setupImage(streamUpNextModel?.imageUrl)
        streamUpNextComposedView.setupTitle(streamUpNextModel?.title)
        streamUpNextComposedView.setupSubtitle(streamUpNextModel?.subtitle)
        streamUpNextComposedView.setupTime(streamUpNextModel?.time)

    }

    /**
     * This label is visible only after setIsAudioLive(false).
     */
    fun setCurrentTime(currentTime: String?) {
        currentTimeTextView.text = currentTime
    }

    fun setRemainingTime(remainingTime: String?) {
        remainingTimeTextView.text = remainingTime
    }

    fun setImage(imageUrl: String?) {
        activeAudioComposedView.setupImage(imageUrl)
    }

    fun setTitle(title: String?) {
        activeAudioComposedView.setupTitle(title)
    }

    fun setSubtitle(subtitle: String?) {
        activeAudioComposedView.setupSubtitle(subtitle)
    }

    fun setupPollModel(pollModel: PollModel?) {
        pollComposedView.setupPollModel(pollModel)
    }

    /**
     * Runs when the composed play/pause control fires, and does nothing if no player is attached
     * yet.
     */
    private fun updateIsAudioPlaying(checked: Boolean) {
        playerControlView.player?.playWhenReady = checked
    }

    init {
        // Inflation must come first, because every findViewById below needs the inflated children.
        ContextCompat.getSystemService(context, LayoutInflater::class.java)?.inflate(layoutRes, this)
        activeAudioComposedView = findViewById(R.id.activeAudioComposedView)

        // Registered before any player exists, but the callback reads the player at click time, so
        // a player attached later is still used.
        activeAudioComposedView.setupPlayPauseFunction(::updateIsAudioPlaying)
        currentTimeTextView = findViewById(R.id.currentTimeTextView)
        remainingTimeTextView = findViewById(R.id.remainingTimeTextView)
        durationLinearLayout = findViewById(R.id.durationLinearLayout)
        defaultPositionLinearLayout = findViewById(R.id.defaultTimeBarPositionTextLinearView)
        pollComposedView = findViewById(R.id.pollsComposedView)
        audioProgressBarComposedView = findViewById(R.id.audioProgressBarComposedView)
        senOneComposeView = findViewById(R.id.senOneComposeView)
        streamUpNextComposedView = findViewById(R.id.streamUpNextComposedView)
        errorTextView = findViewById(R.id.fourier_audio_player_error)
        playerControlView = findViewById(R.id.fourier_audio_player_control)
        // Looked up inside playerControlView, so this must follow its assignment.
        previousWrapView = playerControlView.findViewById(R.id.exo_wrap_prev)
        nextWrapView = playerControlView.findViewById(R.id.exo_wrap_next)
    }
}
