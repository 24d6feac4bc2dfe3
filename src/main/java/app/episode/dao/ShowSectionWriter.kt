/*
 * Writes OnboardingSuggestion rows. Inserting overwrites rows whose keys clash, and only
 * clearSections removes rows, emptying onboarding_suggestions.
 */
package app.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import podcast.OnboardingSuggestion

@Dao
abstract class ShowSectionWriter {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSections(showSectionList: List<OnboardingSuggestion>)

    @Query("DELETE FROM onboarding_suggestions")
    abstract suspend fun clearSections()
}
