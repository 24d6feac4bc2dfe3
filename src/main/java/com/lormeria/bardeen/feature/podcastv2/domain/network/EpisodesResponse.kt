/*
 * Models one podcast episode from network JSON, with SerializedName renaming server keys such as
 * mediaID, podcastID and length to Kotlin property names.
 */
package com.lormeria.bardeen.feature.podcastv2.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The IDs and duration default to 0L while every other field defaults to null, yet all of them
 * stay nullable.
 */
@Keep
data class EpisodesResponse(
    @SerializedName("mediaID")
    val episodeId: Long? = 0L,
    @SerializedName("podcastID")
    val showId: Long? = 0L,
    val url: String? = null,
    val title: String? = null,
    //Episode duration is measured in seconds
    @SerializedName("length")
    val durationSeconds: Long? = 0L,
    @SerializedName("image")
    val imageUrl: String? = null,
    @SerializedName("datetime")
    val broadcastTime: String? = null,
    @SerializedName("isEligibleForMyEpisodes")
    val isEligibleForMyEpisodes: Boolean? = null,
)
