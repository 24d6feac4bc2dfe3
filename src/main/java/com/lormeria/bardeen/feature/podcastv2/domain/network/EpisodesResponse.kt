package com.lormeria.bardeen.feature.podcastv2.domain.network

import androidx.annotation.Keep
import xn.c_2

/**
 * Numeric fields default to 0 rather than null, unlike the rest; isEligibleForMyEpisodes defaults
 * to null.
 */
@Keep
data class EpisodesResponse(
    @c_2("mediaID")
    val episodeId: Long? = 0L,
    @c_2("podcastID")
    val showId: Long? = 0L,
    val url: String? = null,
    val title: String? = null,
    //Episode duration is measured in seconds
    @c_2("length")
    val durationSeconds: Long? = 0L,
    @c_2("image")
    val imageUrl: String? = null,
    @c_2("datetime")
    val broadcastTime: String? = null,
    @c_2("isEligibleForMyEpisodes")
    val isEligibleForMyEpisodes: Boolean? = null,
)
