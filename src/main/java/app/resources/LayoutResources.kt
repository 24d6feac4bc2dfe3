package app.resources

import au.org.vision.R

/**
 * Layouts of the list rows, pointing at the app's resources.
 */
object LayoutResources {
    // show profile list
    val podcastItem = R.layout.podcast_item
    val showHeader = R.layout.show_header

    // show list
    val showListItem = R.layout.show_list_item

    // today podcast pager
    val pagerCarousel = R.layout.pager_carousel
    val pagerItem = R.layout.pager_item

    // podcast home placeholder and footer rows
    val placeholder = R.layout.podcast_placeholder
    val footer = R.layout.podcast_footer

    // podcast search rows: shows carousel, spacer, episode
    val firstSearchItem = R.layout.search_shows_item
    val secondSearchItem = R.layout.search_spacer_item
    val thirdSearchItem = R.layout.episode_item
}
