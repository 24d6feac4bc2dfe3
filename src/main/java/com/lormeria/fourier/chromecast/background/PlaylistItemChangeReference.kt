/*
 * Forwards each change of the remote playlist item to the binder, which updates the shared state
 * and the notification.
 */
package com.lormeria.fourier.chromecast.background

import app.notification2.AudioNotificationData

class PlaylistItemChangeReference(private val binder: ChromecastPlayerServiceBinder) :
    (AudioNotificationData) -> Unit {
    override fun invoke(p1: AudioNotificationData) {
        binder.onPlaylistItemChangeListener(p1)
    }
}
