/*
 * Maps the ids of the home card layouts to names, grouped under the layout each id belongs to, so
 * card code reads them from one place.
 */
package app.res

import au.org.vision.R

/**
 * View ids that the home cards look up, pointing at the app's resources.
 */
object ViewIds {
    // audio_notification_card
    val audioNotificationButton = R.id.audio_notification_button

    // category_card
    val categoryImage = R.id.category_image

    // devotion_card
    val devotionContainer = R.id.devotion_container
    /**
     * Each id here resolves only within the layout named above it, and looking it up in another
     * card's view finds nothing.
     */
    val devotionAudioButton = R.id.devotion_audio_button
    val devotionDate = R.id.devotion_date
    val devotionTitle = R.id.devotion_title
    val devotionDescription = R.id.devotion_description
    val devotionScripture = R.id.devotion_scripture

    // perspective_card
    val perspectiveImage = R.id.perspective_image
    val perspectiveTitle = R.id.perspective_title
    val perspectiveDate = R.id.perspective_date

    // video_live_card
    val videoLiveImage = R.id.video_live_image
    val videoLiveHeadline = R.id.video_live_headline

    // element_home_audio
    val ImageViewAudio = R.id.image_view_audio
    val TextViewAudioTitle = R.id.text_view_audio_title
    val TextViewAudioSubtitle = R.id.text_view_audio_subtitle
}
