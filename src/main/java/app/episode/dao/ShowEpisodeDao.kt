/*
 * Reads and writes cached episode rows with one-shot suspend calls, unlike the Flow-based joins in
 * EpisodeSubscriptionDao.
 */
package app.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import podcast.ShowEpisode

@Dao
interface ShowEpisodeDao {
    /**
     * Returns every episode dated at or before queryDate, newest first, comparing the stored Long
     * values.
     */
    @Query("SELECT * FROM show_episode " +
        "WHERE episodeDate <= :queryDate " +
        "ORDER BY episodeDate DESC")
    suspend fun getEpisodesByDate(queryDate: Long): List<ShowEpisode>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEpisodes(showEpisodeList: List<ShowEpisode>)

    @Query("SELECT * FROM show_episode WHERE episodeId = :episodeId")
    suspend fun getEpisode(episodeId: Long): ShowEpisode?

    @Query("DELETE FROM show_episode WHERE episodeId IN (:idList)")
    suspend fun deleteEpisodesByIds(idList: List<Long>)

    /**
     * A null episodeId matches no row, because SQL equality with NULL is never true, so the update
     * then changes nothing.
     */
    @Query("UPDATE show_episode SET localFilePath = :localFilePath WHERE episodeId = :episodeId")
    suspend fun updateLocalFilePath(localFilePath: String, episodeId: Long?)

    @Query("DELETE FROM show_episode")
    suspend fun clearEpisodes()

    @Query("DELETE FROM show_episode")
    suspend fun deleteAllEpisodes()
}
