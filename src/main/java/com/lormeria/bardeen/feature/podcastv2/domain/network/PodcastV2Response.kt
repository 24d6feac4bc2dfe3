/*
 * Catalogue payload filled by Gson: lists of shows, episodes and categories, plus string-keyed
 * maps of Long lists or sections.
 */
package com.lormeria.bardeen.feature.podcastv2.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming fields, which Gson matches by name; nullable types accept
 * explicit JSON nulls.
 */
@Keep
data class PodcastV2Response(
    val featured: List<PodcastV2FeaturedResponse>? = emptyList(),
    @SerializedName("old-featured")
    val todayFeatured: Map<String, List<Long>>? = emptyMap(),
    val shows: List<ShowProfileResponse>? = emptyList(),
    val episodes: List<EpisodesResponse>? = emptyList(),
    val sections: Map<String, List<SectionResponse>>? = emptyMap(),
    val categories: List<CategoryResponse>? = emptyList(),
    @SerializedName("onboardingSuggestions")
    val onboarding: Map<String, List<Long>>? = emptyMap()
)
