/*
 * Writes VideoTodayFeatured rows to show_section, replacing any row with the same key, and clears
 * that table.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.VideoTodayFeatured

@Dao
abstract class ShowSectionStore {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertShowSections(showSectionList: List<VideoTodayFeatured>)

    @Query("""
        DELETE FROM show_section
    """)
    abstract suspend fun deleteAll()
}
