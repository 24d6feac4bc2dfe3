/*
 * Maps each carousel card view type to its layout resource; wideCard uses the episode_item layout
 * rather than a carousel_card one.
 */
package com.lormeria.bardeen.feature.today

import au.org.vision.R

/**
 * Layouts of the carousel card view types.
 */
object CardLayouts {
    val imageCard: Int = R.layout.carousel_card_image
    val wideCard: Int = R.layout.episode_item
    val photoCard: Int = R.layout.carousel_card_photo
    val textCard: Int = R.layout.carousel_card_text
    val videoCard: Int = R.layout.carousel_card_video
    val bannerCard: Int = R.layout.carousel_card_banner
    val listCard: Int = R.layout.carousel_card_list
}
