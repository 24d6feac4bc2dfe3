/*
 * Shows a control screen for a video being cast. It reads the url, ad tag, title and subtitle from
 * intent extras, binds a layout to an ActiveAudioViewModel, sets up the media route button and
 * loads the media from position 0. An inner factory builds the view model from the application and
 * the injected ChromecastPlayerServiceBinder, which is passed both as listener registrar and as
 * player view holder. The close button disconnects a connected remote session, stops audio, sets
 * isPlaying2 to false and finishSignal to true, then finishes the task. Separately, once
 * isPlaying2 becomes true, the activity starts watching finishSignal a second later and finishes
 * when it turns true.
 */
package com.lormeria.vision.coreui.ui.video

import android.app.Application
import androidx.mediarouter.app.MediaRouteButton
import au.org.vision.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cast.CastController
import com.lormeria.fourier.chromecast.background.ChromecastPlayerServiceBinder
import com.lormeria.fourier.chromecast.ui.video.CastVideoControllerActivity
import com.lormeria.fourier.ui.video.FourierVideoActivity
import databinding.CastVideoControllerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import fourier.mediasession.PlayerViewHolder
import org.koin.android.ext.android.inject
import app.player.control.ListenerRegistrar
import activeaudio.ActiveAudioViewModel

open class VisionCastVideoControllerActivity : CastVideoControllerActivity() {

    private val serviceBinder: ChromecastPlayerServiceBinder by inject()

    /**
     * Because this returns the declared ChromecastPlayerServiceBinder, the casts of playerBinder()
     * further down succeed.
     */
    override fun playerBinder(): ChromecastPlayerServiceBinder = serviceBinder

    private val castController = CastController()


    private lateinit var binding: CastVideoControllerBinding

    /**
     * Observers registered with this owner are removed when the activity is destroyed.
     */
    private val lifecycleOwner = this

    /**
     * Created on first access, which is the binding assignment in onCreate. ViewModelProvider
     * returns the existing instance for this activity if there is one.
     */
    open val viewModel: ActiveAudioViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(application, playerBinder(), playerBinder())
        ).get(ActiveAudioViewModel::class.java)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)


        // Extras must be read before loadMedia, which uses the title and subtitle set here.
        readIntentExtras(intent)
        binding = CastVideoControllerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.imageUrl = imageUrl()
        binding.vm = viewModel

        // If the view is missing or is not a MediaRouteButton, the safe cast yields null and route
        // setup is skipped.
        findViewById<View>(R.id.media_route_button)
            .let { view ->
                view as? MediaRouteButton
            }?.let { castController.setupMediaRouteButton(this, it) }

        Logger.info("Source ---> videoUrl: ${this.videoUrl()}, title: ${this.videoTitle()}, imageUrl: ${imageUrl()}, subTitle: ${subTitle()}")

        // Always starts from position 0, so playback does not resume from an earlier offset.
        loadMedia(
            0L, true, videoTitle(),
            "none", subTitle(), streamInfo()
        )
        castController.attachCastListener(this, playerBinder() as ChromecastPlayerServiceBinder)

        val closeButton = findViewById<ImageButton>(R.id.close_button)
        // The layout may lack a close button, and then no close handling is installed.
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE)
            closeButton.setOnClickListener { v: View ->
                val extras = playerBinder() as ChromecastPlayerServiceBinder
                if (extras.isRemoteConnected()) {
                    extras.disconnect()
                }
                playerBinder().stopAudio("player closed")
                // isPlaying2 is cleared before finishSignal is raised; finishAndRemoveTask then
                // ends the task regardless of any observer.
                viewModel.isPlaying2.value = false
                viewModel.finishSignal.setValue(java.lang.Boolean.TRUE)
                finishAndRemoveTask()
            }
        }
        observePlayerState()
    }

    private fun observePlayerState() {
        // Each true value launches a main-thread coroutine that waits 1000 ms before subscribing
        // to finishSignal; false values do nothing.
        val mediastateObserver = Observer<Boolean> { value ->
            if (value) {
                // Start listening for the finish signal only after a short delay
                CoroutineScope(Dispatchers.Main).launch {
                    delay(1000)
                    observeFinishSignal()
                }
            }
        }
        viewModel.isPlaying2.observe(lifecycleOwner, mediastateObserver)
    }

    private fun observeFinishSignal() {
        val finishObserver = Observer<Boolean> { value ->
            if (value) {
                finish()
            }
        }
        viewModel.finishSignal.observe(lifecycleOwner, finishObserver)
    }

    /**
     * Any missing extra becomes an empty string. The live flag is not read here, and refreshTitle
     * runs after the title and subtitle are set.
     */
    private fun readIntentExtras(intent: Intent?) {
        this.setVideoUrl(
            intent?.extras?.getString("FourierVideoActivity.url") ?: ""
        )
        this.setImaAdUrl(
            intent?.extras?.getString("FourierVideoActivity.ima") ?: ""
        )
        this.setVideoTitle(
            intent?.extras?.getString("FourierVideoActivity.title") ?: ""
        )
        this.setSubTitle(
            intent?.extras?.getString("FourierVideoActivity.subtitle") ?: ""
        )
        this.refreshTitle()
    }

    companion object {
        fun createIntent(
            context: Context,
            videoUrl: String,
            imaAdUrl: String?,
            videoTitle: String?,
            isLive: Boolean,
            videoSubTitle: String?
        ): Intent {
            val target = Intent(context, VisionCastVideoControllerActivity::class.java)
            FourierVideoActivity.putVideoExtras(
                target,
                videoUrl,
                ima = imaAdUrl,
                title = videoTitle,
                isLive = isLive,
                subtitle = videoSubTitle

            )
            return target
        }
    }


    /**
     * Ignores modelClass and always builds an ActiveAudioViewModel, so the unchecked cast holds
     * only when that class is requested, as viewModel does.
     */
    inner class ViewModelFactory(
        private val application: Application,
        private val binder: ListenerRegistrar,
        private val exoplayerViewController: PlayerViewHolder
    )
        : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ActiveAudioViewModel(application, binder, exoplayerViewController) as T
        }
    }
}
