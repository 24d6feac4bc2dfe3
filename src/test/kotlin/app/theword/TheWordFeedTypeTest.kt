/*
 * Checks which stored feed TheWordViewModel.getDataSource lists for each FeedType. Two
 * repositories write word-of-the-day and news responses into one shared in-memory key/value store.
 * The view model then reads them back through the same repositories as a flow of list items, and
 * each case takes its first emission. A null feed type yields a flow that completes with nothing.
 */
package app.theword

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.theword.TheWordViewModel.FeedType
import app.time.RelativeTimeFormatter
import app.today.carousel.DevotionDateFormatter
import com.lormeria.bardeen.feature.news.domain.server.NewsArticleResponse
import com.lormeria.bardeen.feature.news.domain.server.NewsResponse
import com.lormeria.vision.core_data.domain.server.WordOfTheDayResponse
import com.lormeria.vision.core_data.domain.server.WordOfTheDayWrapperResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.CategoryRepository
import repository.TheWordRepository
import unstructured.UnstructuredDao
import unstructured.UnstructuredEntity
import java.time.ZonedDateTime

/** The unstructured store in memory. */
private class MemoryDao : UnstructuredDao {
    /**
     * Rows are kept in a map from key to entity inside a StateFlow, so every observer sees both
     * the current value and each later upsert.
     */
    private val rows = MutableStateFlow(mapOf<String, UnstructuredEntity>())
    /**
     * The flow emits null for a key that has never been written, instead of emitting nothing.
     */
    override fun observe(key: String): Flow<UnstructuredEntity?> = rows.map { it[key] }
    /**
     * An upsert replaces the whole map with one where this key is set. A second write to the same
     * key overwrites the first.
     */
    override suspend fun upsert(entity: UnstructuredEntity) { rows.value = rows.value + (entity.key to entity) }
}

/** Which stored feed The Word lists for each feed type its screen is opened with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TheWordFeedTypeTest {
    /**
     * Both repositories share this one DAO. Their feeds can only be told apart by the keys they
     * store them under.
     */
    private val dao = MemoryDao()
    private val words = TheWordRepository(dao)
    private val categories = CategoryRepository(dao)
    private val viewModel = TheWordViewModel(
        DevotionDateFormatter(ApplicationProvider.getApplicationContext(), RelativeTimeFormatter(ZonedDateTime.now())), words, categories
    )

    /**
     * Only the first emission is taken. Because the DAO is backed by a StateFlow, that emission is
     * whatever is stored at the time of the call.
     */
    private fun titles(type: FeedType) = runBlocking { viewModel.getDataSource(type).first().map { it.title } }

    @Test
    fun eachFeedTypeListsItsOwnStoredFeed() = runBlocking {
        // The boolean argument picks between the two word-of-the-day feeds. False is read back for
        // TodayVision, and true is read back for TodayVision180.
        words.saveWordOfTheDay(false, WordOfTheDayWrapperResponse(listOf(WordOfTheDayResponse(title = "word"))))
        words.saveWordOfTheDay(true, WordOfTheDayWrapperResponse(listOf(WordOfTheDayResponse(title = "180 word"))))
        // News is stored under the key the category repository gives for scripture, and the
        // BibleHomeMemorization type lists it. The soul food category below is handled the same
        // way.
        categories.saveNews(categories.getScriptureKey(), NewsResponse(listOf(NewsArticleResponse(headline = "verse", url = "http://127.0.0.1:8080/v.html"))))
        categories.saveNews(categories.getSoulFoodCategory(), NewsResponse(listOf(NewsArticleResponse(headline = "soul food"))))

        assertEquals(listOf("word"), titles(FeedType.TodayVision))
        assertEquals(listOf("180 word"), titles(FeedType.TodayVision180))
        assertEquals(listOf("verse"), titles(FeedType.BibleHomeMemorization))
        // The article's url is carried through to the listed item, not just its headline.
        assertEquals("http://127.0.0.1:8080/v.html", viewModel.getDataSource(FeedType.BibleHomeMemorization).first().single().url)
        assertEquals(listOf("soul food"), titles(FeedType.BibleHomeSoulFood))
        // no feed type: nothing is listed
        assertEquals(emptyList<Any>(), viewModel.getDataSource(null).toList())
    }

    @Test
    fun aWordFeedNotStoredOrStoredEmptyListsNothing() = runBlocking {
        // Before anything is stored, the first emission is an empty list rather than an error.
        assertEquals(emptyList<String>(), titles(FeedType.TodayVision))
        // Saving a null response still yields an empty list for that feed.
        words.saveWordOfTheDay(true, null)
        assertEquals(emptyList<String>(), titles(FeedType.TodayVision180))
    }
}
