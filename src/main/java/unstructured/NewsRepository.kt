package unstructured

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Keeps one response of type T in the unstructured store, as JSON under key.
 */
class NewsRepository<T>(
    private val dao: UnstructuredDao,
    private val clazz: Class<T>,
    private val key: String
) {
    private val gson = Gson()

    suspend fun save(response: T) {
        dao.upsert(UnstructuredEntity(key, gson.toJson(response), System.currentTimeMillis()))
    }

    /**
     * Emits the stored response, or null while none is stored, and again after each save.
     */
    fun observe(): Flow<T?> = dao.observe(key).map { entity ->
        entity?.json?.let { gson.fromJson(it, clazz) }
    }
}
