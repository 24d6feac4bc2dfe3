/*
 * Holds the today payload decoded by Gson. SerializedName maps JSON keys such as topics and
 * liveVideo onto differently named properties, and any section missing from the JSON stays null.
 */
package com.lormeria.vision.core_data.domain.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep preserves field names that Gson matches by reflection; news and perspectives decode into
 * the same element type.
 */
@Keep
data class TodayResponse(
    val alert: AlertResponse? = null,
    @SerializedName("listen")
    val listenList: List<ListenResponse>? = null,
    val devotionals: DevotionResponse? = null,
    @SerializedName("podcasts")
    val podcastList: List<TodayPodcastResponse>? = null,
    @SerializedName("news")
    val newsList: List<TodayPerspectiveResponse>? = null,
    @SerializedName("perspectives")
    val perspectiveList: List<TodayPerspectiveResponse>? = null,
    @SerializedName("topics")
    val categoryList: List<JalveRoResponse>? = null,
    @SerializedName("newsBulletinURL")
    val newsBulletinUrl: String? = null,
    @SerializedName("liveVideo")
    val liveVideos: List<TodayLiveVideoResponse>? = null
)
