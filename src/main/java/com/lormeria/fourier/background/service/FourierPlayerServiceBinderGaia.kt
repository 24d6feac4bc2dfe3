/*
 * Routes listener registration and incoming audio data to a StateHub; broadcaster must be assigned
 * before either call, or the lateinit read throws.
 */
package com.lormeria.fourier.background.service

import androidx.lifecycle.s_2
import app.player.control.FourierPlayerEventListener
import fourier.mediasession.StateHub
import app.notification2.AudioNotificationData

open class FourierPlayerServiceBinderGaia : AbstractFourierPlayerServiceBinderGaia(), s_2 {

    lateinit var broadcaster: StateHub

    override fun addListener(listener: FourierPlayerEventListener) {
        broadcaster.addListener(listener)
    }

    override fun onAudioData(audioNotificationData: AudioNotificationData) {
        broadcaster.setNotificationData(audioNotificationData)
    }

}
