/*
 * Maps the ids in the podcast rows' layouts to names, grouped under the layout each id belongs to;
 * the layouts themselves are named in LayoutResources.
 */
package app.resources

import au.org.vision.R

/**
 * View ids of the podcast list rows, pointing at the app's resources.
 */
object ViewIds {
    // show_header
    val showImage = R.id.show_image
    val subscribeButton = R.id.subscribe_button
    val unsubscribeButton = R.id.unsubscribe_button
    val showTitle = R.id.show_title
    val showSubtitle = R.id.show_subtitle
    val showTime = R.id.show_time
    val showDescription = R.id.show_description

    // pager_carousel, pager_item
    val pager = R.id.pager
    val pagerItemContainer = R.id.pager_item_container
    val pagerItemImage = R.id.pager_item_image
    val pagerItemLabel = R.id.pager_item_label
    val pagerItemTitle = R.id.pager_item_title
    val pagerItemSubtitle = R.id.pager_item_subtitle

    // show_list_item
    val container = R.id.container
    val imageView = R.id.image_view
    val titleView = R.id.title_view
    val subtitleView = R.id.subtitle_view

    // podcast_footer
    val podcastV2FooterButton = R.id.podcastV2FooterButton
}
