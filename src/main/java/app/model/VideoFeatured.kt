/*
 * Room entity for one featured item, keyed by mediaId, with getters that classify it by type.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class VideoFeatured(
    @PrimaryKey
    val mediaId: String,
    val showId: Long?,
    @ColumnInfo(collate= ColumnInfo.NOCASE)
    val type: String?,
    val regionId: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val mediaUrl: String,
    val preRollAdUrl: String?,
    val label: String,
    val start: Long,
    val end: Long,
    val labelBackgroundColor: String
){

    /**
     * The NOCASE collation on type affects only SQL comparisons; these getters compare exactly,
     * and a null type makes all three false.
     */
    @get:Ignore
    val isLive get() = type== "live"
    @get:Ignore
    val isShow get() = type== "show"
    @get:Ignore
    val isVideo get() = type== "video"

}
