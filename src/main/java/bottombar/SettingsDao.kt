package bottombar

import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

interface SettingsDao {
    @Query("DELETE FROM settings")
    fun clear()

    /**
     * Re-emits on every table change, with tabs in sortOrder.
     */
    @Query("SELECT * FROM settings ORDER BY sortOrder ASC")
    fun observeAll(): Flow<List<SettingsEntity>>

    /**
     * identifier is the primary key, so a duplicate conflicts under the default strategy.
     */
    @Insert
    fun insertAll(entries: List<SettingsEntity>)
}
