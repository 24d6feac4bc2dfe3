/*
 * Converts a videos response into a ShowVideo, replacing missing fields with empty strings, zero
 * or a default color.
 */
package app.model

import logging.Logger
import com.lormeria.maxwell.feature.video.domain.network.VideosResponse
import org.threeten.bp.Instant

fun VideosResponse.toShowVideo(showName: String?): ShowVideo {
    return ShowVideo(
        broadcastTimeEpochSeconds = try {
            // Instant.parse expects an ISO-8601 instant; on any parse failure the error is logged
            // and the epoch is null, while the raw broadcastTime string is still kept.
            broadcastTime?.let { Instant.parse(it) }?.epochSecond
        } catch (e: Exception) {
            Logger.d(e, "While parsing video episode time")
            null
        },
        mediaId = mediaId ?: "",
        type = type ?: "",
        showId = showId,
        mediaUrl = mediaUrl ?: "",
        title = title ?: "",
        imageUrl = imageUrl ?: "",
        preRollAdUrl = preRollAdUrl,
        showName = showName ?: "",
        broadcastTime = broadcastTime ?: "",
        durationSeconds = durationSeconds ?: 0,
        featuredLabelColor = featuredLabelColor ?: "#00A8FF"
    )
}
