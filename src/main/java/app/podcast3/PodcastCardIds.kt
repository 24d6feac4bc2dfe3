package app.podcast3

import au.org.vision.R

/**
 * View ids of the episode row (podcast_item), pointing at the app's resources.
 */
object PodcastCardIds {
    val image = R.id.image
    val playArea = R.id.play_area
    val cancelDownload = R.id.cancel_download
    val completedBadge = R.id.completed_badge
    val title = R.id.title
    val duration = R.id.duration
    val remainingTime = R.id.remaining_time
    val explicitBadge = R.id.explicit_badge
    val downloadProgress = R.id.download_progress
    val imageCard = R.id.image_card
    val downloadedIcon = R.id.downloaded_icon
    val downloadButton = R.id.download_button
}
