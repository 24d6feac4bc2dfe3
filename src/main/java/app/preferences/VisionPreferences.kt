package app.preferences

import android.content.Context

/**
 * The app's own small settings: whether a live video is on air (the Watch tab badge) and when the
 * video section was last left (epoch seconds, 0 when never).
 */
class VisionPreferences(context: Context) : BaseSharedPreferences(context, "vision_preferences") {

    suspend fun getHasLiveVideoSenTv(): Boolean = getBoolean(KEY_HAS_LIVE_VIDEO, false)

    suspend fun getLastVideoVisitEpochSeconds(): Long = getLong(KEY_LAST_VIDEO_VISIT, 0L)

    suspend fun saveLastVideoVisit(epochSeconds: Long) = putLong(KEY_LAST_VIDEO_VISIT, epochSeconds)

    companion object {
        private const val KEY_HAS_LIVE_VIDEO = "has_live_video"
        private const val KEY_LAST_VIDEO_VISIT = "last_video_visit_epoch_seconds"
    }
}
