/*
 * Gson model of one poll option, where the JSON "id" and "text" keys fill optionId and optionText.
 */
package com.lormeria.bardeen.feature.domain.nowplaying

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PollOptionResponse(
    @SerializedName("id")
    val optionId: String? = null,
    @SerializedName("pollID")
    val pollId: String? = null,
    @SerializedName("text")
    val optionText: String? = null,
    @SerializedName("sortOrder")
    val sortOrder: Long? = null
)
