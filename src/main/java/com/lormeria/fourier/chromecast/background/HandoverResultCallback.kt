package com.lormeria.fourier.chromecast.background

import chromecast.handover.CastPlayerHandover

/**
 * A null state or missing notification data starts nothing.
 */
class HandoverResultCallback(
    private val binder: ChromecastPlayerServiceBinder
) : (CastPlayerHandover.PlayingState?) -> Unit {
    override fun invoke(p1: CastPlayerHandover.PlayingState?) {
        p1?.audioNotificationData?.let {
            binder.playAudio(it, EmptyNotificationCallback)
        }
    }
}
