/*
 * Holds ad settings and builds a medium-rectangle ad model from them, with the section name
 * falling back to defaultAudioSection.
 */
package app.playback.notification

import app.notification2.AudioNotificationData
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.google.android.gms.ads.AdSize

open class AdConfig(
    val isAdEnabled: Boolean,
    val adIdRes: Int,
    val defaultAudioSection: String,
    val adPlaceholderRes: Int,
    val adPlaceholderBackgroundColorRes: Int?
) {

    //Optionally build ad config here based on audio type
    open fun createAdViewForAudio(audioData: AudioNotificationData?): BaseAdView.BaseAdModel {
        // The audio data is not used; every call gets the model for the default section.
        return createAdView(defaultAudioSection)
    }

    open fun createAdView(sectionName: String?): BaseAdView.BaseAdModel {
        return BaseAdView.BaseAdModel(
            sectionName ?: defaultAudioSection,
            AdSize.MEDIUM_RECTANGLE,
            isAdEnabled,
            adIdRes,
            adPlaceholderRes,
            adPlaceholderBackgroundColorRes
        )
    }
}
