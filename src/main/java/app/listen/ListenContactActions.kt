/*
 * Turns the listen response inside the audio data into contact intents and starts them from the
 * given activity. It also navigates to the active audio supplied by ActiveAudioProvider. In each
 * action, a missing response or contact field ends the call quietly and starts nothing.
 */
package app.listen

import actions.LoadRequestData
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.notification2.AudioNotificationData
import app.playback.notification2.unwrapListenResponse
import intents.ContactIntents
import app.navigation3.NavigationController

class ListenContactActions(
    val activeAudioNavigator: ActiveAudioProvider
) : LoadRequestData() {

    /**
     * If there is no phone value, no intent is built and startActivity is not called.
     */
    override fun call(activity: Activity, audioData: AudioNotificationData?) {
        (audioData.unwrapListenResponse()?.phone?.let { ContactIntents.phoneIntent(it) })?.let {
            activity.startActivity(it)
        }
    }

    override fun sendSms(activity: Activity, audioData: AudioNotificationData?) {
        (audioData.unwrapListenResponse()?.sms?.let { ContactIntents.smsIntent(it) })?.let {
            activity.startActivity(it)
        }
    }

    /**
     * Navigation is skipped when the activity is not a NavigationController.
     */
    override fun showActiveAudio(requireActivity: FragmentActivity) {
        // activeAudio is read before the cast check, so it is fetched even when navigation is then
        // skipped.
        val activeAudio = activeAudioNavigator.activeAudio
        (requireActivity as? NavigationController)?.navigate(activeAudio)
    }
}
