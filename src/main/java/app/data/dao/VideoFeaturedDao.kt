/*
 * Room access to show_featured_all. It observes the featured entries of one region in start-time
 * order, each row carrying fields taken from its show. It can also fall back to a second region's
 * entries while the first has none.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.VideoFeatured
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@Dao
abstract class VideoFeaturedDao {
    /**
     * The INNER JOIN drops any featured row whose media_id has no row in show, so an entry stays
     * out until its episode is inserted.
     */
    @Query(
        """
        SELECT vf.*, s.median_duration, s.promotional_media_id, s.vod_media_id, s.title, s.thumbnail_id, s.preview_id, s.hd
        FROM show_featured_all vf
        INNER JOIN show s ON vf.media_id = s.media_id
        WHERE vf.region_id = :regionId
        ORDER BY vf.timestamp_start ASC
        """,
    )
    abstract fun observeFeaturedByRegionId(regionId: String): Flow<List<VideoFeatured>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertFeatured(videoFeaturedList: List<VideoFeatured>)

    // Uses the fallback region's entries while the requested region has none
    fun getFeaturedByRegionIdWithFallback(regionId: String, fallbackRegionCode: String): Flow<List<VideoFeatured>> {
        // flatMapLatest switches streams when the outer list changes. If the requested region is
        // empty, the fallback region's entries are emitted; once rows arrive for the requested
        // region, the fallback stream is cancelled and those rows are emitted instead.
        return observeFeaturedByRegionId(regionId).flatMapLatest { featuredList ->
            if (featuredList.isNotEmpty()) flowOf(featuredList) else observeFeaturedByRegionId(fallbackRegionCode)
        }
    }

    @Query("""
        DELETE FROM show_featured_all
    """)
    abstract suspend fun deleteAll()
}
