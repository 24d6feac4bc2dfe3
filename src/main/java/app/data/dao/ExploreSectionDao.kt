/*
 * Room access to show_explore_all: it observes every section in ascending id order or one section
 * by type, inserts sections (replacing rows with the same key) and clears the table.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.VideoExploreShowSection
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ExploreSectionDao {
    @Query(
        """
        SELECT *
        FROM show_explore_all
        ORDER BY id ASC
        """,
    )
    abstract fun observeAll() : Flow<List<VideoExploreShowSection>>

    @Query("""
        SELECT *
        FROM show_explore_all
        WHERE type = :type
        LIMIT 1
    """)
    /**
     * Emits null while no section has this type.
     */
    abstract fun getSectionByType(type: String) : Flow<VideoExploreShowSection?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSections(exploreShowSectionList: List<VideoExploreShowSection>)

    @Query("""
        DELETE FROM show_explore_all
    """)
    abstract suspend fun deleteAll()
}
