package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.click.ClickHelper
import app.episode.dao.ShowEpisodeDao
import app.listen.ListenContactActions
import app.navigation3.AnalyticsHost
import app.navigation3.NavigationController
import app.notification2.AudioNotificationData
import app.player.control.IAudioPlayerInterface
import app.playback.notification.AdConfig
import app.playback.notification.VisibleButtonsResolver
import app.timewindow.Countdown
import activeaudio.ActiveAudioViewModel
import com.lormeria.faraday.view.time.sleeptimer.FaradaySleepTimerHelper
import com.lormeria.fourier.ui.view.activeaudio.ViewActiveAudio
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import podcast.databinding.ActiveAudioBindingBase

/**
 * The full-screen dialog base of the active-audio (now playing) screen. It inflates the
 * active-audio layout bound to [settingsViewModel] and wires its parts: call and SMS the station
 * (button1, button2), the sleep timer (button3), which stops the audio when its time ends, and the
 * subclass's action view (button4, [setupActionView]). The buttons show as [activeAudioViewModel]
 * allows for the audio that plays, and the ad slot shows what [audioPlayer] builds for it.
 */
abstract class BaseDialogFragment : DialogFragment(), AnalyticsHost {

    abstract val settingsViewModel: ActiveAudioViewModel
    abstract val clickHandler: ClickHelper
    abstract val audioPlayer: AdConfig
    abstract val featureFlags: ShowEpisodeDao
    abstract val activeAudioViewModel: VisibleButtonsResolver
    abstract val audioQueueController: IAudioPlayerInterface
    abstract val hostActivity: NavigationController?

    /** Called once the audio was stopped from this screen (the sleep timer ended). */
    abstract fun onAudioEvent()

    /** The sleep timer of the playing audio. */
    abstract fun getAudioPlaybackState(): Countdown

    /** Gives the subclass the screen's action view to wire. */
    open fun setupActionView(view: View) {
    }

    private val contactActions by inject<ListenContactActions>()

    lateinit var binding: Binding
        private set

    /** The parts of the screen the subclasses reach: the player view and the header. */
    class Binding(val data: ActiveAudioBindingBase) {
        val playerView: ViewActiveAudio get() = data.fourierPodcastsView
        val headerView = Header(data.titleView)
    }

    class Header(audioTitle: TextView) {
        val binding = HeaderBinding(audioTitle)
    }

    class HeaderBinding(val audioTitle: TextView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val data = ActiveAudioBindingBase.inflate(inflater, container, false)
        data.lifecycleOwner = viewLifecycleOwner
        data.setViewModel(settingsViewModel)
        binding = Binding(data)
        data.button1.setOnClickListener { contactActions.call(requireActivity(), settingsViewModel.audioNotificationData.value) }
        data.button2.setOnClickListener { contactActions.sendSms(requireActivity(), settingsViewModel.audioNotificationData.value) }
        FaradaySleepTimerHelper(this, getAudioPlaybackState(), blockFinish = ::onSleepTimerFinished, button = data.button3).bindSleepTimer()
        setupActionView(data.button4)
        settingsViewModel.audioNotificationData.observe(viewLifecycleOwner, ::onAudioChanged)
        return data.root
    }

    private fun onSleepTimerFinished() {
        audioQueueController.stopAudio("sleep timer")
        onAudioEvent()
    }

    private fun onAudioChanged(audio: AudioNotificationData?) {
        val data = binding.data
        data.adView.bindModel(audioPlayer.createAdViewForAudio(audio))
        lifecycleScope.launch {
            val visible = activeAudioViewModel.resolveVisibleButtons(audio)
            data.button1.isVisible = visible.dial
            data.button2.isVisible = visible.sms
            data.button3.isVisible = visible.timer
        }
    }
}
