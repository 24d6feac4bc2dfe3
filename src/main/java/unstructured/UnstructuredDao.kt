package unstructured

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes the documents of the unstructured store by key.
 */
@Dao
interface UnstructuredDao {

    /**
     * Emits the document stored under key, or null while there is none, and again on each write.
     */
    @Query("SELECT * FROM unstructured WHERE `key` = :key LIMIT 1")
    fun observe(key: String): Flow<UnstructuredEntity?>

    /**
     * Writes the document, replacing one stored under the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: UnstructuredEntity)
}
