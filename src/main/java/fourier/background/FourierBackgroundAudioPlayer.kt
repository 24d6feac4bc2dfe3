/*
 * Runs audio playback for FourierPlayerService through a FourierPlayer and reacts to its state
 * changes. setAudioNotificationData hands the data to AudioPing, records it as the current and
 * last audio, and starts playback on the main thread. Each state the player reports reaches
 * stateChangeListener, which gives spoken feedback, retries failed live streams, switches the ping
 * on or off, and shows or clears the notification. currentAudioData becomes null on stop, while
 * lastAudioData keeps the last non-null item for retries and the notification. A pause during live
 * audio sets a flag that the next exoPlayer read uses to seek to the live position.
 */
package fourier.background

import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import app.helper.NetworkChecker
import app.helper.SpeechPlayer
import app.helper.UiCoroutines
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.FourierNotificationManager
import app.player.control.IAudioPlayerInterface
import app.player.control.PlayerStateListener
import app.playback2.FourierPlayer
import app.playback2.MediaSourceProvider
import app.resources.StringRes
import com.lormeria.fourier.background.service.BasePlayerStateHolder
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

class FourierBackgroundAudioPlayer(
    private val service: FourierPlayerService,
    stateChangeListener: PlayerStateListener,
    private val sessionToken: MediaSessionCompat.Token,
) : BasePlayerStateHolder(stateChangeListener), IAudioPlayerInterface {

    private val context = service.applicationContext
    /**
     * Counts consecutive retries of a failed live stream; it is reset on Playing and after the
     * third failed attempt.
     */
    private val retryCount = AtomicInteger(0)
    private val notificationManager = FourierNotificationManager()
    private val speechPlayer = TtsFeedback(context)
    private val audioPing = AudioPing<AudioNotificationData>(context.packageName)
    /**
     * Running total of logged recoveries; it is never reset.
     */
    private var recoverCount = 0
    /**
     * Only ever set to non-null values, so it outlives stopAudio and lets retries and the
     * notification still find the last item.
     */
    var lastAudioData: AudioNotificationData? = null
        private set
    /**
     * Null after stopAudio; isCurrentLive and isCurrentAudioDownloaded then report false.
     */
    private var currentAudioData: AudioNotificationData? = null
    private val player = FourierPlayer(context, MediaSourceProvider(context), this)

    val exoPlayer: ExoPlayer
        get() {
            val value = player.player
            // Reading this property consumes the pending flag, so the seek to the live edge
            // happens once, on the first read after a live pause.
            if (pendingLiveResume) {
                pendingLiveResume = false
                Timber.d("getExoPlayer ---> Resuming live stream with Seeking to default position")
                value.seekToDefaultPosition()
            }
            return value
        }

    /**
     * Set only from the Paused branch, and only when the current audio is live.
     */
    private var pendingLiveResume = false

    fun setAudioNotificationData(
        audioNotificationData: AudioNotificationData,
        callback: ((AudioNotificationData) -> Unit)?
    ) {
        // Hands the data to a thread that pings the callback in some interval of time.
        // The ping only runs while playing; the flag is set in stateChangeListener.
        audioPing.submit(audioNotificationData, callback)
        // The audio is recorded before playback starts, so state callbacks from the new playback
        // can already find it.
        updateCurrentAudio(audioNotificationData)
        playAudioAsync(audioNotificationData)
    }

    private fun handlePlayerError(errorState: PlayerState.Error): Unit {
        // The probe result is only logged and does not change the retry decision.
        val state = NetworkChecker(service).probeInternet()
        Timber.e("While processing error '%s', retry count %s, network state is '%s'", errorState, retryCount, state)
        if (errorState is PlayerState.Error.Blocked) speechPlayer.reportFeedback(StringRes.feedbackPlaybackBlocked)
        else if (errorState is PlayerState.Error.NoInternet) speechPlayer.reportFeedback(StringRes.feedbackNoInternet)
        // Only live streams are retried. Example: the first error raises the count to 1 and
        // replays, the second raises it to 2 and replays, the third reaches 3, reports failure and
        // resets to 0, so a later error starts a new round.
        lastAudioData?.apply {
            if (isAudioLive) {
                // we support recovery of live playing...
                if (retryCount.incrementAndGet() < 3) {
                    lastAudioData?.also {
                        speechPlayer.reportFeedback(StringRes.feedbackReconnecting)
                        Timber.i("Load audio stream after failure. isLive = " + it.isAudioLive)
                        playAudioAsync(it)
                    }
                } else {
                    speechPlayer.reportFeedback(StringRes.feedbackReconnectFailed)
                    retryCount.set(0)
                }
            }
        }
    }

    private fun updateCurrentAudio(value: AudioNotificationData?) {
        if (value != null) lastAudioData = value
        currentAudioData = value
    }

    /**
     * Clears the current audio but keeps lastAudioData, stops the player, removes the notification
     * and stops the periodic ping.
     */
    override fun stopAudio(reason: String) {
        updateCurrentAudio(null)
        player.stop(reason)
        notificationManager.clearNotification()
        audioPing.setPlaying(false)
        Timber.i("FourierBackgroundAudioPlayer::stopAudio ")
    }

    suspend fun updateFourierNotificationData(
        title: String?,
        subtitle: String?,
        imgUrl: String?,
        isAudioLive: Boolean?,
        intent: Intent?,
        audioUrl: String?,
        notificationIconRes: Int?,
        isAudioGaia: Boolean?,
    ) {
        ((currentAudioData as? AudioNotificationDataStreaming)?.also {
            // Merges the update: each null argument keeps the existing value, while start
            // position, duration and extra are always copied. This happens only when the current
            // audio is streaming data.
            val newData = AudioNotificationDataStreaming(
                notificationIconRes = notificationIconRes ?: it.notificationIconRes,
                title = title ?: it.title,
                subtitle = subtitle ?: it.subtitle,
                imgUrl = imgUrl ?: it.imgUrl,
                isAudioLive = isAudioLive ?: it.isAudioLive,
                isAudioGaia = isAudioGaia ?: it.isAudioGaia,
                intent = intent ?: it.intent,
                audioUrl = audioUrl ?: it.audioUrl,
                startPositionMs = it.startPositionMs,
                duration = it.duration,
                extra = it.extra,
            )
            updateCurrentAudio(newData)
            lastAudioData = newData
            UiCoroutines.launchOnMain {
                service.updateMetadata(currentAudioData)
            }
        })

        // Runs whether or not the current audio was streaming data, so the notification is updated
        // even when the stored data is not.
        notificationManager.updateFourierNotificationData(
            title, subtitle, imgUrl, isAudioLive, intent, audioUrl,
            notificationIconRes
        )
    }

    override fun stateChangeListener(playerState: PlayerState) {
        super.stateChangeListener(playerState)
        // Cancelled on every state so the spoken buffering loop never outlives a Buffering state;
        // the Buffering branch starts a new one.
        speechPlayer.cancelBufferingLoop()
        when (playerState) {
            is PlayerState.Error -> {
                handlePlayerError(playerState)
            }

            PlayerState.Playing -> {
                retryCount.set(0)
            }

            PlayerState.Buffering -> {
                speechPlayer.startBufferingLoop()
            }

            PlayerState.Paused -> {
                // Live resume support: For a live stream, when Paused the playback will jump to the live
                // position when it resumes. However, when it resumes it might report it's playing immediately
                // which means we do the seek too early. Hence we have to jump to live position on resume.
                UiCoroutines.launchOnMain {
                    // Checked on the main thread after the launch, so currentAudioData is read as
                    // it stands then.
                    if (currentAudioData?.isAudioLive == true) {
                        pendingLiveResume = true
                    }
                }
                // launch on main
            }

            PlayerState.PreparingPlay -> {
            }

            PlayerState.Ended -> {
            }

            PlayerState.Stop -> {
            }

            PlayerState.Other -> {
            }
        }

        logRecovery(lastError, playerState, retryCount)
        // The ping runs only while Playing; Paused keeps the notification, and every other state
        // clears it.
        val isPlaying = (playerState == PlayerState.Playing)
        audioPing.setPlaying(isPlaying)
        if (isPlaying || playerState == PlayerState.Paused) {
            startPlayback()
        } else {
            notificationManager.clearNotification()
        }
    }

    private fun logRecovery(
        lastError: PlayerState.Error?,
        playerState: PlayerState,
        count: AtomicInteger,
    ) {
        if (playerState == PlayerState.Playing && count.get() > 0) {
            Timber.w("Player recover from error: count=%s / last error %s", ++recoverCount, lastError)
        }
    }


    /**
     * Without any previous audio data no notification is started.
     */
    private fun startPlayback() {
        lastAudioData?.also {
            notificationManager.start(service, player.player, sessionToken, it)
        }
    }

    fun isCurrentAudioDownloaded(): Boolean {
        // False when nothing is current.
        return (currentAudioData?.isAudioGaia ?: false)
    }

    fun isCurrentLive(): Boolean {
        return (currentAudioData?.isAudioLive ?: false)
    }

    fun playAudioAsync(value: AudioNotificationData) {
        UiCoroutines.launchOnMain {
            // Stops any spoken buffering loop before loading new audio, since the new load reports
            // its own states.
            speechPlayer.cancelBufferingLoop()
            player.playAudio(value, null)
        }
    }

    fun setAudioPlaylistAdvancedListener(onAudioPlaylistAdvanced: (AudioNotificationData) -> Unit) {
        // On each playlist advance, the new item becomes current and last, and the metadata, ping
        // data and notification follow it; the ping callback stays as it was.
        player.playlistListener = {
            updateCurrentAudio(it)
            onAudioPlaylistAdvanced(it)
            UiCoroutines.launchOnMain {
                service.updateMetadata(currentAudioData)
            }
            audioPing.setData(it)
            startPlayback()
        }
    }

    override fun pauseAudio() {
        player.pause()
    }

    override suspend fun getCurrentPosition(): Long {
        return player.getContentPositionMs()
    }

    /**
     * Speaks feedback strings and runs a repeating buffering announcement in a coroutine held in
     * job.
     */
    private class TtsFeedback(context: Context) {
        private val speechPlayer = SpeechPlayer.getOrCreate(context.applicationContext)
        private val networkChecker = NetworkChecker(context.applicationContext)
        private var job: Job? = null

        fun startBufferingLoop() {
            // Cancelling first keeps at most one loop alive.
            cancelBufferingLoop()
            // Each pass waits 2 s, speaks the buffering message, probes the network and waits 20
            // s, so the message repeats about every 22 s until cancelled.
            job = CoroutineScope(Dispatchers.IO).launch {
                Timber.d("Buffering loop start")
                try {
                    while (true) {
                        Timber.i("Buffering loop while")
                        delay(2000)
                        reportFeedback(StringRes.feedbackBuffering)
                        withContext(Dispatchers.Default) {
                            val state = networkChecker.probeInternet()
                            Timber.i("Can we reach google servers? %s", state)
                        }
                        delay(20_000)
                    }
                } finally {
                    Timber.i("Buffering loop end")

                }
            }
        }

        fun cancelBufferingLoop() {
            // Calling cancel again on a finished or cancelled job has no effect, so repeated calls
            // are harmless.
            job?.cancel()
        }

        fun reportFeedback(stringRes: Int) {
            speechPlayer.speakRes(stringRes)
        }
    }

    companion object
}
