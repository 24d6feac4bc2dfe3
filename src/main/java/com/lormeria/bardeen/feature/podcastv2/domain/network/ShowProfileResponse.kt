/*
 * Describes one show as Gson maps it, with nested broadcast times; every field is nullable and
 * ends up null when absent.
 */
package com.lormeria.bardeen.feature.podcastv2.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShowProfileResponse(
    val id: Long? = null,
    @SerializedName("sortOrder")
    val sortOrder: Long? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    @SerializedName("heroImage")
    val heroImageUrl: String? = null,
    @SerializedName("image")
    val imageUrl: String? = null,
    @SerializedName("onAirTime")
    val onAirTime: OnAirTime? = null,
    @SerializedName("notificationTopic")
    val pushNotificationTopic: String? = null
) {
    /**
     * Start, end and days are kept as raw, unparsed strings; Keep protects their JSON names too.
     */
    @Keep
    data class OnAirTime(
        val start: String? = null,
        val end: String? = null,
        val days: String? = null
    )
}
