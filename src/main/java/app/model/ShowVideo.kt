/*
 * Room entity for one show episode, keyed by mediaId.
 */
package app.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class ShowVideo(
    @PrimaryKey val mediaId: String,
    val type: String,
    val showId: Long?,
    val mediaUrl: String,
    val title: String,
    val imageUrl: String,
    val preRollAdUrl: String?,
    val showName: String,
    val durationSeconds: Long,
    val broadcastTimeEpochSeconds: Long?,
    val broadcastTime: String,
    val featuredLabelColor: String
) {
    /**
     * Ignored by Room so it is computed rather than stored; only the exact lowercase type "live"
     * counts.
     */
    @get:Ignore
    val isLive: Boolean
        get() = type == "live"
}
