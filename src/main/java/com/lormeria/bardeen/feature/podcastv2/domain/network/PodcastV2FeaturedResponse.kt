package com.lormeria.bardeen.feature.podcastv2.domain.network

import androidx.annotation.Keep
import xn.c_2

/**
 * Every field defaults to null; showId and episodeId are independent, so check each before use.
 */
@Keep
data class PodcastV2FeaturedResponse(
    val type: String? = null,
    @c_2("showID")
    val showId: Long? = null,
    @c_2("episodeID")
    val episodeId: Long? = null,
    @c_2("title")
    val title: String? = null,
    @c_2("subtitle")
    val subtitle: String? = null,
    @c_2("image")
    val imageUrl: String? = null,
    @c_2("featuredLabel")
    val featuredLabel: String? = null,
    @c_2("featuredLabelColor")
    val featuredLabelColor: String? = null,
)
