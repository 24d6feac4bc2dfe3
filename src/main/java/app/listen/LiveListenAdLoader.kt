/*
 * Sets up the "live-listen" ad slot and targets ads with a parameter taken from the listen
 * response.
 */
package app.listen

import app.notification2.AudioNotificationData
import app.playback.notification.AdConfig
import app.playback.notification2.unwrapListenResponse
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import colors.ColorResources

class LiveListenAdLoader(isAdEnabled: Boolean, adIdRes: Int, placeholderRes : Int) : AdConfig(isAdEnabled, adIdRes, "live-listen", placeholderRes, ColorResources.LIVE_LISTEN) {
    override fun createAdViewForAudio(audioData: AudioNotificationData?): BaseAdView.BaseAdModel {
        // If the response has an ad target parameter, createAdView uses it; otherwise the base
        // audio-based creation is used.
        return (audioData?.unwrapListenResponse()?.adTargetParameter?.let {
            super.createAdView(it)
        } ?: super.createAdViewForAudio(audioData))
    }
}
