/*
 * Forwards playback requests to the base binder and mirrors each played item and each item
 * reported ready into the StateHub, where listeners are also registered. After playAudio it waits
 * on the main thread for the running service and refreshes its session metadata.
 */
package com.lormeria.fourier.background.service

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import app.player.control.FourierPlayerEventListener
import app.helper.UiCoroutines
import fourier.mediasession.StateHub
import app.notification2.AudioNotificationData

open class FourierPlayerServiceBinder(context: Context, audioStateBroadcaster: StateHub) :
    AbstractFourierPlayerServiceBinder(
        context,
        audioStateBroadcaster
    ), LifecycleObserver {

    private val broadcaster: StateHub = audioStateBroadcaster

    override fun playAudio(
        audioNotificationData: AudioNotificationData,
        callback: (AudioNotificationData) -> Unit
    ) {
        super.playAudio(audioNotificationData, callback)
        broadcaster.setNotificationData(audioNotificationData)
        // awaitInstance suspends until the service exists, so metadata set before the service
        // starts is applied once it does.
        UiCoroutines.launchOnMain {
            FourierPlayerService.awaitInstance().updateMetadata(audioNotificationData)
        }
    }

    override fun addListener(listener: FourierPlayerEventListener) {
        broadcaster.addListener(listener)
    }

    override fun onAudioDataReady(audioNotificationData: AudioNotificationData) {
        broadcaster.setNotificationData(audioNotificationData)
    }

}
