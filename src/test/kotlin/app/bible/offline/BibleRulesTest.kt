/*
 * Builds a five-chapter bible in an in-memory Room database and a UserRepository over a DataStore
 * file, then tests BibleRepository and BibleBarViewModel against them. The five chapters are
 * Genesis 1 and 2 and Exodus 1 flagged true, and John 1 and 2 flagged false, so the data spans
 * both testaments. The tests cover four things: previous and next across book and testament
 * boundaries, the bar's model at each position, the picker's lists and what a change of book,
 * testament or chapter makes active, and the asset copier and downloader agreeing on file paths.
 */
package app.bible.offline

import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.bible.BibleEntity
import app.bible.viewmodel.BibleBarViewModel
import app.datastore.UserDataSerializer
import app.datastore.UserRepository
import com.lormeria.vision.core_data.domain.persistence.VisionDatabase
import com.lormeria.vision.feature.bible.ui.book.BibleBarView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The rules under the Bible bar, the picker and the chapter files: a small bible of Genesis 1-2,
 * Exodus 1 and John 1-2 in the app's own database, and the active chapter in its own DataStore.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BibleRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Main-thread queries are allowed because init inserts the rows and the tests read them on the
     * test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, VisionDatabase::class.java).allowMainThreadQueries().build()
    /**
     * nanoTime gives each test instance its own file, since DataStore refuses two active stores on
     * one file in a process.
     */
    private val user = UserRepository(DataStoreFactory.create(UserDataSerializer()) { File(app.filesDir, "user-${System.nanoTime()}.pb") })
    private val bible = BibleRepository(user, db.bibleRepository())

    private val genesis1 = chapter(1, true, "Genesis", 0, 1)
    private val genesis2 = chapter(2, true, "Genesis", 0, 2)
    private val exodus1 = chapter(3, true, "Exodus", 1, 1)
    private val john1 = chapter(4, false, "John", 0, 1)
    private val john2 = chapter(5, false, "John", 0, 2)

    private fun chapter(id: Long, ot: Boolean, book: String, order: Int, n: Int) =
        BibleEntity(id, ot, book, order, n, "http://127.0.0.1:8080/static/bible/chapters/$book-$n.html", null)

    /**
     * Runs once per test instance, so each test starts from the same five rows.
     */
    init {
        db.bibleRepository().insertBibles(listOf(genesis1, genesis2, exodus1, john1, john2))
    }

    @After
    fun close() = db.close()

    /**
     * Sets the active chapter, then pairs the result for false with the result for true; the
     * assertions show false yields the previous chapter and true the next.
     */
    private fun neighbours(at: BibleEntity) = runBlocking {
        user.setActiveBibleChapter(at)
        bible.getNextPreviousActiveChapter(false).first() to bible.getNextPreviousActiveChapter(true).first()
    }

    @Test
    fun previousAndNextCrossTheEndsOfABookAndStopAtTheEndsOfTheBible() {
        // For example, Exodus 1's next is John 1, which crosses the testament flag, while Genesis
        // 1 has no previous and John 2 has no next.
        assertEquals(null to genesis2, neighbours(genesis1))
        assertEquals(genesis1 to exodus1, neighbours(genesis2))
        assertEquals(genesis2 to john1, neighbours(exodus1))
        assertEquals(john1 to null, neighbours(john2))
    }

    @Test
    fun theBarHidesThePreviousButtonAtTheFirstChapterAndTheNextAtTheLast() {
        fun barAt(at: BibleEntity, visible: Boolean = true): BibleBarView.Model {
            runBlocking { user.setActiveBibleChapter(at) }
            val bar = BibleBarViewModel(bible)
            bar.updateFlags(isVisible = visible, hasChapter = true)
            // Twenty rounds of a 50 ms real sleep and 50 ms of main-looper time, about one second,
            // give the view model's background work time to post its state.
            repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
            return bar.state.value!!
        }
        assertEquals(BibleBarView.Model.WithoutPrevious, barAt(genesis1))
        assertEquals(BibleBarView.Model.Full, barAt(exodus1))
        assertEquals(BibleBarView.Model.WithoutNext, barAt(john2))
        // The visible flag set to false hides the bar even in the middle of the bible.
        assertEquals(BibleBarView.Model.Hidden, barAt(exodus1, visible = false))
    }

    @Test
    fun thePickerOffersTheChaptersOfTheActiveBookAndAChangeOfBookOrTestamentStartsAtChapterOne() = runBlocking {
        user.setActiveBibleChapter(genesis2)
        // With Genesis 2 active, only Genesis's chapters are listed, and only the books sharing
        // its testament flag.
        assertEquals(listOf("1", "2"), bible.getChaptersList().first())
        assertEquals(listOf("Genesis", "Exodus"), bible.getBookList().first())

        // Changing the book makes that book's first chapter active.
        bible.setBookName("Exodus")
        assertEquals(exodus1, waitForActive { it?.bookName == "Exodus" })
        assertEquals(listOf("1"), bible.getChaptersList().first())

        // Switching testament lands on the first chapter of that side, here John 1.
        bible.setActiveTestament(false)
        assertEquals(john1, waitForActive { it?.bookName == "John" })

        bible.setActiveBibleChapter(2)
        assertEquals(john2, waitForActive { it?.bookChapter == 2 })
    }

    /**
     * Polls up to 50 times, 50 ms apart (about 2.5 s), and returns the last value even if it never
     * matched, so assertEquals shows what was active.
     */
    private suspend fun waitForActive(until: (BibleEntity?) -> Boolean): BibleEntity? {
        repeat(50) {
            bible.getActiveChapter().first().let { if (until(it)) return it }
            Thread.sleep(50)
        }
        return bible.getActiveChapter().first()
    }

    @Test
    fun aChapterCopiedFromTheAssetsIsTheFileTheOnlineDownloadWouldWriteAndIsNotFetchedAgain() = runBlocking {
        // Port 9 is used so that the download attempt is expected to fail.
        val url = "http://127.0.0.1:9/static/bible/chapters/john-1.html"
        val copier = BibleAssetCopier(app)
        val downloader = BibleChapterDownloader(app, OkHttpClient())
        // The copier and the downloader map the same url to the same local path, so a chapter
        // copied from the assets counts as already downloaded.
        assertEquals(copier.getLocalFilePath(url), downloader.toLocalPath(url))
        assertEquals("file://${app.filesDir}/bible/static/bible/chapters/john-1.html", copier.getAssetFileUrl(url))

        // nothing answers on port 9: a missing chapter fails, one already in place counts as done
        assertFalse(downloader.downloadUrlList(listOf(url)))
        // Writes the file where both expect it, so the same url now counts as done.
        File(copier.getLocalFilePath(url)).apply { parentFile!!.mkdirs(); writeText("John 1") }
        // Returns true for a list holding the present file and a null.
        assertTrue(downloader.downloadUrlList(listOf(url, null)))
    }
}
