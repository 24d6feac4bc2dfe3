package app.events

import au.org.vision.R

/**
 * Thumbnail sizes of the episode carousel card.
 */
object Dimens {
    val squareThumbnailSize: Int = R.dimen.podcast_episode_square_thumbnail_size
    val thumbnailHeight: Int = R.dimen.podcast_episode_thumbnail_height
    val thumbnailWidth: Int = R.dimen.podcast_episode_thumbnail_width
}
