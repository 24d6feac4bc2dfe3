package app.res

import au.org.vision.R

/**
 * Layouts of the home cards, pointing at the app's resources.
 */
object LayoutIds {
    val audioNotificationCard = R.layout.audio_notification_card
    val categoryCard = R.layout.category_card
    val devotionCard = R.layout.devotion_card
    val perspectiveCard = R.layout.perspective_card
    val videoLiveCard = R.layout.video_live_card
    val ElementHomeAudio = R.layout.element_home_audio
}
