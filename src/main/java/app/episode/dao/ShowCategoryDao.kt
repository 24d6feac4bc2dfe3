/*
 * Caches show categories. getCategories and getCategory return Flows that re-emit when the table
 * changes, and getCategory emits null for an unknown id. insertCategories overwrites rows whose
 * keys clash, and clearCategories empties the table.
 */
package app.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import podcast.ShowCategory

@Dao
interface ShowCategoryDao {
    @Query("SELECT * FROM show_category ORDER BY categoryId ASC")
    fun getCategories(): Flow<List<ShowCategory>>

    @Query("SELECT * FROM show_category WHERE categoryId = :categoryId")
    fun getCategory(categoryId: Long): Flow<ShowCategory?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(showCategoryList: List<ShowCategory>)

    @Query("DELETE FROM show_category")
    suspend fun clearCategories()
}
