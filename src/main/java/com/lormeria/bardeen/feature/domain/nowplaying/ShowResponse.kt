package com.lormeria.bardeen.feature.domain.nowplaying

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * class for deserializing show response json object
 */
@Keep
data class ShowResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("start")
    val startTime: String? = null,
    @SerializedName("end")
    val endTime: String? = null,
    @SerializedName("scheduleImage")
    val sponsorImageUrl: String? = null,
    @SerializedName("promotedShow")
    val isShowPromoted: Boolean? = null,
    @SerializedName("promotedShowText")
    val promotedHeading: String? = null,
    @SerializedName("hosts")
    val hosts: List<String>? = null,
    @SerializedName("polls")
    val polls: List<PollResponse>? = null
)
