/*
 * Gson model of a poll with its options and notification texts, where every field is nullable and
 * defaults to null.
 */
package com.lormeria.bardeen.feature.domain.nowplaying

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Start and end times stay raw, unparsed strings, and the "notificationText" key fills
 * notificationDescription.
 */
@Keep
data class PollResponse(
    @SerializedName("id")
    val pollId: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("sponsorImageURL")
    val sponsorImageUrl: String? = null,
    @SerializedName("start")
    val startTime: String? = null,
    @SerializedName("end")
    val endTime: String? = null,
    @SerializedName("options")
    val options: List<PollOptionResponse>? = null,
    @SerializedName("notificationHeadline")
    val notificationHeadline: String? = null,
    @SerializedName("notificationText")
    val notificationDescription: String? = null
)
