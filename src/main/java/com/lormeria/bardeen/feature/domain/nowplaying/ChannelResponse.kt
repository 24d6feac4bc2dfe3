/*
 * Holds one channel from the now-playing JSON, where the "timeSlots" array becomes the shows list.
 */
package com.lormeria.bardeen.feature.domain.nowplaying

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves its field null.
 */
@Keep
data class ChannelResponse(
    @SerializedName("channelID")
    val channelID: String? = null,
    @SerializedName("channelImage")
    val channelImage: String? = null,
    @SerializedName("channelName")
    val channelName: String? = null,
    @SerializedName("timeSlots")
    val shows: List<ShowResponse>? = null
)
