package com.lormeria.fourier.chromecast.background

import app.helper.UiCoroutines
import chromecast.handover.CastPlayerHandover

/**
 * A null state or missing notification data starts nothing.
 * Playing always plays, so a state that was paused is paused again after it. The pause is asked for
 * only once the play has reached the player: both fetch the player off the main thread, so two
 * separate calls could reach it in either order.
 */
class HandoverResultCallback(
    private val binder: ChromecastPlayerServiceBinder
) : (CastPlayerHandover.PlayingState?) -> Unit {
    override fun invoke(p1: CastPlayerHandover.PlayingState?) {
        p1?.audioNotificationData?.let {
            UiCoroutines.launchOnMain {
                binder.playAudioAndWait(it, EmptyNotificationCallback)
                if (p1.isPaused) binder.pauseAudio()
            }
        }
    }
}
