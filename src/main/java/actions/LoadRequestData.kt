package actions

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.notification2.AudioNotificationData

/**
 * The contact actions that the active-audio screen offers for the item that is playing: call the
 * station, send it a text message, and open the active-audio screen.
 */
abstract class LoadRequestData {

    abstract fun call(activity: Activity, audioData: AudioNotificationData?)

    abstract fun sendSms(activity: Activity, audioData: AudioNotificationData?)

    abstract fun showActiveAudio(requireActivity: FragmentActivity)
}
