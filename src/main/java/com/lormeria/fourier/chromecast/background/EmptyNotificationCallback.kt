/*
 * A notification-data callback that ignores its argument, for callers that need no reaction.
 */
package com.lormeria.fourier.chromecast.background

import app.notification2.AudioNotificationData

object EmptyNotificationCallback : (AudioNotificationData) -> Unit {
    override fun invoke(p1: AudioNotificationData) {}
}
