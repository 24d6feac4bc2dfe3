package repository

import com.google.gson.Gson
import com.lormeria.bardeen.feature.news.domain.server.NewsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unstructured.UnstructuredDao
import unstructured.UnstructuredEntity

/**
 * Keeps the news feeds of the categories in the unstructured store, each as JSON under its key:
 * the feed name of a Today topic, or one of the fixed keys below.
 */
class CategoryRepository(private val dao: UnstructuredDao) {
    private val gson = Gson()

    /**
     * A null response is stored too, so readers then see null.
     */
    suspend fun saveNews(key: String, response: NewsResponse?) {
        dao.upsert(UnstructuredEntity(key(key), response?.let { gson.toJson(it) }, System.currentTimeMillis()))
    }

    fun getNews(key: String): Flow<NewsResponse?> = dao.observe(key(key)).map { entity ->
        entity?.json?.let { gson.fromJson(it, NewsResponse::class.java) }
    }

    fun getScriptureKey(): String = SCRIPTURE_MEMORISATION_KEY

    fun getSoulFoodCategory(): String = SOUL_FOOD_KEY

    fun getNewsKey(): String = NEWS_KEY

    fun getPerspectiveKey(): String = PERSPECTIVES_KEY

    private fun key(key: String) = "$KEY_PREFIX$key"

    companion object {
        private const val KEY_PREFIX = "category_"
        const val SCRIPTURE_MEMORISATION_KEY = "scriptureMemorisation"
        const val SOUL_FOOD_KEY = "soulfood"
        const val NEWS_KEY = "news"
        const val PERSPECTIVES_KEY = "perspectives"
    }
}
