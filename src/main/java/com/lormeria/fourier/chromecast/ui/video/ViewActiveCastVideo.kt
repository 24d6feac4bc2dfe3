/*
 * A FrameLayout that shows what is being cast. It inflates its layout, looks up its child views,
 * and exposes setters that a caller uses to fill in the title, subtitle, device name, image,
 * times, errors and ad progress. Play state and live status go to ActiveCastControlButtons, and
 * the play/pause callback sets playWhenReady on the PlayerControlView's player. The live and ad
 * setters change the visibility of the same time layouts, so whichever runs last decides what
 * shows.
 */
package com.lormeria.fourier.chromecast.ui.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteButton
import au.org.vision.R
import com.lormeria.fourier.ui.view.castwidgets.ActiveCastControlButtons
import com.lormeria.fourier.ui.view.castwidgets.ActiveCastImage
import com.google.android.exoplayer2.ui.PlayerControlView
import timber.log.Timber

open class ViewActiveCastVideo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Init blocks and property initializers run in declaration order, so this must stay above the
     * findViewById fields. If the inflater lookup returns null, nothing is inflated and those
     * non-null lookups fail.
     */
    init{
        val inflater = ContextCompat.getSystemService(context, LayoutInflater::class.java)
        inflater?.inflate(layoutRes, this)
    }
    /**
     * This property has no backing field, so it can be read during the init above. A subclass
     * override supplies its own layout, which must contain every id looked up below.
     */
    @get:LayoutRes
    open val layoutRes: Int
        get() = R.layout.view_active_cast_video
    private val currentTimeView: TextView = findViewById(R.id.currentTimeTextView)
    private val remainingTimeView: TextView = findViewById(R.id.remainingTimeTextView)
    private val durationLayout: LinearLayout = findViewById(R.id.durationLinearLayout)
    private val defaultPositionLayout: LinearLayout = findViewById(R.id.defaultSeekBarPositionTextLinearView)
    val activeCastImage: ActiveCastImage = findViewById(R.id.activeCastImage)
    val activeCastButtons: ActiveCastControlButtons = findViewById(R.id.activeCastButtons)
    private val titleView: TextView = findViewById(R.id.cast_video_title)
    private val subtitleView: TextView = findViewById(R.id.cast_video_subtitle)
    val castButton: MediaRouteButton = findViewById(R.id.cast_button_video_control)
    val currentCastDeviceName: TextView = findViewById(R.id.cast_device_name)
    private val adTextLayout: View = findViewById(R.id.ad_textLayout)
    private val errorView: TextView = findViewById(R.id.fourier_audio_player_error)
    private val adPositionView: TextView = findViewById(R.id.ad_position)
    val controller: PlayerControlView = findViewById(R.id.fourier_audio_player_control)

    /**
     * Each call also hands updateIsAudioPlaying to the control buttons, so play/pause is wired to
     * the player through this setter.
     */
    fun setTitle(title: String?) { activeCastButtons.setupPlayPauseFunction(::updateIsAudioPlaying)
        titleView.text = title
    }

    fun setSubTitle(subTitle: String?) {
        Timber.d("castVideoSubtitle ---> " + subTitle)
        // Null or empty falls back to the default string, but a blank string such as " " is shown
        // as it is.
        subtitleView.text = if (subTitle.isNullOrEmpty()) context.getString(R.string.cast_video_default_subtitle) else subTitle
    }
    fun setCastDeviceName(deviceName: String?){
        currentCastDeviceName.text = deviceName
    }
    fun setImage(url: String?) {
        activeCastImage.setupImage(url)
    }

    fun setIsAudioPlaying(isAudioPlaying: Boolean?) {
        activeCastButtons.setupIsAudioPlaying(isAudioPlaying ?: false)
    }

    fun setIsAudioLive(isAudioLive: Boolean?) {
        val isLive = isAudioLive ?: false
        activeCastButtons.setupIsAudioLive(isLive)
        // Live media has no fixed position, so all four time views are hidden. A later call with
        // false or null shows them again, including layouts that setAdPosition made invisible.
        if(isLive) {
            durationLayout.visibility = View.GONE
            remainingTimeView.visibility = View.GONE
            currentTimeView.visibility = View.GONE
            defaultPositionLayout.visibility = View.GONE
        } else {
            defaultPositionLayout.visibility = View.VISIBLE
            durationLayout.visibility = View.VISIBLE
            remainingTimeView.visibility = View.VISIBLE
            currentTimeView.visibility = View.VISIBLE
        }
    }

    fun setRemainingTime(remainingTime: String?) {
        remainingTimeView.text = remainingTime
    }

    fun setCurrentTime(currentTime: String?) {
        currentTimeView.text = currentTime
    }

    fun setHasNavigationActions(hasNavigationActions: Boolean?) {
        if (hasNavigationActions == null) {
        }
    }

    fun setErrorMessage(errorMessage: String?) {
        // The true == comparison turns a null result into false, so null, empty and blank messages
        // all hide the view.
        errorView.visibility =
            if (true == errorMessage?.isNotBlank()) View.VISIBLE else View.GONE
        errorView.text = errorMessage
    }

    fun setAdPosition(adPosition: Int) {
        // INVISIBLE keeps the space of the hidden layouts. Of the setters here, only
        // setIsAudioLive makes them visible again.
        defaultPositionLayout.visibility = View.INVISIBLE
        durationLayout.visibility = View.INVISIBLE
        adTextLayout.visibility = View.VISIBLE
        // The position is padded to two digits by its length: 7 gives "00:07" and 42 gives
        // "00:42". Zero, negative numbers and values of three or more digits such as 120 all show
        // "00:00".
        if(adPosition > 0 && adPosition.toString().length == 2){
            adPositionView.text = " Playing AD (00:$adPosition) "
        } else if(adPosition > 0 && adPosition.toString().length == 1){
            adPositionView.text = " Playing AD (00:0$adPosition) "
        } else {
            adPositionView.text = " Playing AD (00:00) "
        }
    }

    // Called by the play/pause control; forwards the new state to the attached player
    private fun updateIsAudioPlaying(isAudioPlaying: Boolean) { controller.player?.playWhenReady = isAudioPlaying }
}
