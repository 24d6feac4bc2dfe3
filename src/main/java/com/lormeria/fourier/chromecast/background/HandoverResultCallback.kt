package com.lormeria.fourier.chromecast.background

import chromecast.handover.CastPlayerHandover

/**
 * A null state or missing notification data starts nothing.
 * playAudio always plays, so a state that was paused is paused again after it.
 */
class HandoverResultCallback(
    private val binder: ChromecastPlayerServiceBinder
) : (CastPlayerHandover.PlayingState?) -> Unit {
    override fun invoke(p1: CastPlayerHandover.PlayingState?) {
        p1?.audioNotificationData?.let {
            binder.playAudio(it, EmptyNotificationCallback)
            if (p1.isPaused) binder.pauseAudio()
        }
    }
}
