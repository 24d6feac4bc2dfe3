package repository

import com.google.gson.Gson
import com.lormeria.vision.core_data.domain.server.WordOfTheDayWrapperResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unstructured.UnstructuredDao
import unstructured.UnstructuredEntity

/**
 * Keeps the Word of the Day feed and the 180 Word of the Day feed in the unstructured store.
 */
class TheWordRepository(private val dao: UnstructuredDao) {
    private val gson = Gson()

    /**
     * A null response is stored too, so readers then see null.
     */
    suspend fun saveWordOfTheDay(is180: Boolean, response: WordOfTheDayWrapperResponse?) {
        dao.upsert(UnstructuredEntity(key(is180), response?.let { gson.toJson(it) }, System.currentTimeMillis()))
    }

    fun getWordOfTheDay(is180: Boolean): Flow<WordOfTheDayWrapperResponse?> = dao.observe(key(is180)).map { entity ->
        entity?.json?.let { gson.fromJson(it, WordOfTheDayWrapperResponse::class.java) }
    }

    private fun key(is180: Boolean) = if (is180) WORD_OF_THE_DAY_180_KEY else WORD_OF_THE_DAY_KEY

    companion object {
        const val WORD_OF_THE_DAY_KEY = "wotd"
        const val WORD_OF_THE_DAY_180_KEY = "180wotd"
    }
}
