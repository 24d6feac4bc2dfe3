/*
 * Room access to the show table of episodes. Its Flow queries list episodes newest first by
 * broadcast time: all of them, the latest N, those of one show, those after a time, or those whose
 * title matches a keyword. A one-shot suspend lookup finds an episode by media id. Inserts replace
 * rows with the same key.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.ShowVideo
import kotlinx.coroutines.flow.Flow

@Dao
abstract class VideoDao {
    @Query(
        """
        SELECT *
        FROM show
        WHERE broadcast_time_epoch_seconds > :broadcastTimeEpochSeconds
        ORDER BY broadcast_time_epoch_seconds DESC
        LIMIT :limit
    """,
    )
    /**
     * The comparison is strict, so an episode broadcast exactly at the given second is left out.
     * Only the newest `limit` rows (1000 by default) after that point are returned.
     */
    abstract fun getVideosAfterAPointInTime(
        broadcastTimeEpochSeconds: Long,
        limit: Int = 1000,
    ): Flow<List<ShowVideo>>

    @Query("""
        SELECT *
        FROM show
        WHERE show_id = :showId
        ORDER BY broadcast_time_epoch_seconds DESC
    """)
    abstract fun observeVideosByShowId(showId: Long) : Flow<List<ShowVideo>>

    @Query("""
        SELECT *
        FROM show
        ORDER BY broadcast_time_epoch_seconds DESC
    """)
    abstract fun observeAll(): Flow<List<ShowVideo>>

    @Query("""
        SELECT *
        FROM show
        ORDER BY broadcast_time_epoch_seconds DESC
        LIMIT :limit
    """)
    abstract fun observeLatest(limit: Int): Flow<List<ShowVideo>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertVideos(showVideoList: List<ShowVideo>)

    @Query("""
        DELETE FROM show
    """)
    abstract suspend fun deleteAll()


    @Query("""
        SELECT *
        FROM show
        WHERE media_id = :mediaId
        LIMIT 1
    """)
    /**
     * A one-shot read rather than a Flow; returns null when no episode has this media id.
     */
    abstract suspend fun getVideoByMediaId(mediaId: String) : ShowVideo?

    @Query("""
    SELECT *
    FROM show
    WHERE title LIKE '%' || :keyword || '%'
    ORDER BY broadcast_time_epoch_seconds DESC
    LIMIT :limit
""")
    /**
     * LIKE wildcards in the keyword apply here too. Results are newest first and capped at 10,000
     * by default.
     */
    abstract fun searchEpisodes(
        keyword: String,
        limit: Int = 10_000,
    ): Flow<List<ShowVideo>>
}
