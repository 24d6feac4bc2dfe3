/*
 * Groups view ids from R.id by card: article, podcast card, podcast show, podcast detail and
 * podcast episode. Each group starts with its container id, followed by the ids of the views
 * inside it.
 */
package app.events

import au.org.vision.R

/**
 * View ids of the carousel card layouts that the viewholder package looks up.
 */
object ResIds {
    val articleContainer: Int = R.id.article_container
    val articleTitle: Int = R.id.article_title
    val articleImage: Int = R.id.article_image

    /**
     * The article, card and show groups each have a container, a title and an image, in that
     * order.
     */
    val podcastCardContainer: Int = R.id.podcast_card_container
    val podcastCardTitle: Int = R.id.podcast_card_title
    val podcastCardImage: Int = R.id.podcast_card_image

    val podcastShowContainer: Int = R.id.podcast_show_container
    val podcastShowTitle: Int = R.id.podcast_show_title
    val podcastShowImage: Int = R.id.podcast_show_image

    /**
     * Only the detail and episode groups have a subtitle id.
     */
    val podcastDetailContainer: Int = R.id.podcast_detail_container
    val podcastDetailTitle: Int = R.id.podcast_detail_title
    val podcastDetailSubtitle: Int = R.id.podcast_detail_subtitle
    val podcastDetailImage: Int = R.id.podcast_detail_image

    /**
     * The episode card has a thumbnail and an overlay instead of an image id.
     */
    val podcastEpisodeContainer: Int = R.id.podcast_episode_container
    val podcastEpisodeThumbnail: Int = R.id.podcast_episode_thumbnail
    val podcastEpisodeOverlay: Int = R.id.podcast_episode_overlay
    val podcastEpisodeTitle: Int = R.id.podcast_episode_title
    val podcastEpisodeSubtitle: Int = R.id.podcast_episode_subtitle
}
