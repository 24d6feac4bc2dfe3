package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import xn.c_2

/**
 * Kept from shrinking, like the profile response. Every field defaults to null, so a partial item
 * still builds, and callers must null-check showId, mediaUrl and the rest.
 */
@Keep
data class VideosResponse(
        @c_2("mediaID")
        val mediaId: String? = null,
        @c_2("type")
        val type: String? = null,
        @c_2("showID")
        val showId: Long? = null,
        @c_2("url")
        val mediaUrl: String? = null,
        @c_2("title")
        val title: String? = null,
        @c_2("length")
        val durationSeconds: Long? = null,
        @c_2("image")
        val imageUrl: String? = null,
        @c_2("preRollAdUrl")
        val preRollAdUrl: String? = null,
        @c_2("datetime")
        val broadcastTime: String? = null,
        @c_2("featuredColor")
        val featuredLabelColor: String? = null
)
