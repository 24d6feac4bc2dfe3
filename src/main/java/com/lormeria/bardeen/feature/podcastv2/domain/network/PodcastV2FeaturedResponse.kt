/*
 * Models one featured podcast entry from network JSON, carrying a nullable show ID and episode ID
 * alongside display text, an image URL and a label with its color.
 */
package com.lormeria.bardeen.feature.podcastv2.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * type is the only property without SerializedName, so it is read from the JSON key of the same
 * name; every field defaults to null.
 */
@Keep
data class PodcastV2FeaturedResponse(
    val type: String? = null,
    @SerializedName("showID")
    val showId: Long? = null,
    @SerializedName("episodeID")
    val episodeId: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("image")
    val imageUrl: String? = null,
    @SerializedName("featuredLabel")
    val featuredLabel: String? = null,
    @SerializedName("featuredLabelColor")
    val featuredLabelColor: String? = null,
)
