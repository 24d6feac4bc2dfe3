package com.lormeria.vision.core_data.domain.server

import androidx.annotation.Keep
import xn.c_2

/**
 * Every section defaults to null, so a payload missing any part still builds. News and
 * perspectives share one item type.
 */
@Keep
data class TodayResponse(
    val alert: AlertResponse? = null,
    @c_2("listen")
    val listenList: List<ListenResponse>? = null,
    val devotionals: DevotionResponse? = null,
    @c_2("podcasts")
    val podcastList: List<TodayPodcastResponse>? = null,
    @c_2("news")
    val newsList: List<TodayPerspectiveResponse>? = null,
    @c_2("perspectives")
    val perspectiveList: List<TodayPerspectiveResponse>? = null,
    @c_2("topics")
    val categoryList: List<JalveRoResponse>? = null,
    @c_2("newsBulletinURL")
    val newsBulletinUrl: String? = null,
    @c_2("liveVideo")
    val liveVideos: List<TodayLiveVideoResponse>? = null
)
