/*
 * Defines the read and write operations on bible chapters as abstract members that subclasses
 * implement, most of them returning Flows. The one concrete method turns an active-selection model
 * into the three lookup keys, so that implementations need only one chapter query.
 */
package app.bible

import com.lormeria.vision.core_data.domain.generated.ActiveBibleModel
import kotlinx.coroutines.flow.Flow

/**
 * Repository for accessing the bible data.
 */
abstract class BibleRepository {

    abstract fun getBookNames(isOldTestament: Boolean): Flow<List<String>>

    abstract fun getChapterNumbers(bookName: String): Flow<List<Int>>

    abstract fun observeBible(isOldTestament: Boolean, bookName: String, bookChapter: Int): Flow<BibleEntity?>

    /**
     * Maps the model's oldTestament, bookName and bookChapter onto observeBible's isOldTestament,
     * bookName and bookChapter, so the result follows whatever the subclass emits for those keys.
     */
    fun observeActiveBible(activeBibleModel: ActiveBibleModel): Flow<BibleEntity?> {
        return observeBible(
            activeBibleModel.oldTestament,
            activeBibleModel.bookName,
            activeBibleModel.bookChapter
        )
    }

    abstract fun getBibleById(searchId: Long): Flow<BibleEntity?>

    abstract fun searchBibles(searchId: Long): Flow<List<BibleEntity>>

    abstract fun observeBibleById(searchId: Long): Flow<BibleEntity?>

    abstract fun insertBibles(bibles: List<BibleEntity>)

    abstract fun populate()
}
