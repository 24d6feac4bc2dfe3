/*
 * Runs the Today download worker through the app's own WorkManager against the local servers. The
 * servers serve a temporary copy of stubs/data with one feed file deleted. WorkerRun does all the
 * setup in its constructor and polls the work until it finishes or sixty settles pass; each test
 * class builds one run and closes its servers afterwards. One case removes a category feed and
 * expects success, with that category stored as null; the other removes the Today feed and expects
 * failure, with no Today response but the feeds fetched earlier kept.
 */
package com.lormeria.vision.feature.today.domain.today

import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import au.org.vision.Host
import com.lormeria.vision.core_data.domain.server.TodayResponse
import com.lormeria.vision.domain.VisionApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import repository.CategoryRepository
import unstructured.NewsRepository
import java.io.File
import java.nio.file.Path

/**
 * The Today worker, run by the app's WorkManager and Koin worker factory, on a copy of stubs/data
 * that lacks one feed.
 */
private class WorkerRun(folder: TemporaryFolder, missing: String) : AutoCloseable {
    val app: VisionApp = ApplicationProvider.getApplicationContext()
    private val servers: AutoCloseable
    val state: WorkInfo.State

    init {
        // Created under the rule's temporary folder, which the rule deletes after the test.
        val data = folder.newFolder("data")
        // A relative path, resolved against the working directory the tests run in.
        File("stubs/data").copyRecursively(data)
        // delete returns false rather than throwing if the file is already absent.
        File(data, missing).delete()
        Host.start(app)
        // The servers read the trimmed copy, so the deleted feed is missing from what they serve.
        servers = Host.servers(app, data.toPath())
        val request = OneTimeWorkRequest.Builder(TodayDownloadWorker::class.java).build()
        WorkManager.getInstance(app).enqueue(request)
        var info: WorkInfo? = null
        // At most 60 passes; info starts null, so the first pass always looks the work up, and
        // once the state is finished the remaining passes do nothing.
        repeat(60) {
            if (info?.state?.isFinished != true) {
                Host.settle(1)
                info = WorkManager.getInstance(app).getWorkInfoById(request.id).get()
            }
        }
        // If the work never finished, this is its last unfinished state and the test's assertion
        // fails on it.
        state = info!!.state
    }

    override fun close() = servers.close()
}

@RunWith(RobolectricTestRunner::class)
class TodayWorkerPartialFeedTest {
    @get:Rule val folder = TemporaryFolder()
    private var run: WorkerRun? = null
    @After fun close() { run?.close() }

    @Test
    fun aMissingCategoryFeedIsStoredAsNoneAndTheRestStillSucceeds() = runBlocking {
        run = WorkerRun(folder, "v1/feeds/family.json")
        assertEquals(WorkInfo.State.SUCCEEDED, run!!.state)
        val categories = GlobalContext.get().get<CategoryRepository>()
        // The missing family feed leaves that category stored as null.
        assertNull(categories.getNews("family").first())
        assertEquals("Faith at work", categories.getNews("faith").first()?.news?.first()?.headline)
        val today = GlobalContext.get().get<NewsRepository<TodayResponse>>(named<TodayResponse>()).observe().first()
        // The Today response is still stored, with two categories.
        assertEquals(2, today?.categoryList?.size)
    }
}

@RunWith(RobolectricTestRunner::class)
class TodayWorkerFailedFeedTest {
    @get:Rule val folder = TemporaryFolder()
    private var run: WorkerRun? = null
    @After fun close() { run?.close() }

    @Test
    fun withoutTheTodayFeedTheWorkFailsAndStoresNoTodayResponse() = runBlocking {
        run = WorkerRun(folder, "v2/feeds/today.json")
        assertEquals(WorkInfo.State.FAILED, run!!.state)
        // Without its feed, no Today response is stored at all.
        assertNull(GlobalContext.get().get<NewsRepository<TodayResponse>>(named<TodayResponse>()).observe().first())
        // the feeds fetched before it are kept
        assertEquals("Word day 1", GlobalContext.get().get<repository.TheWordRepository>().getWordOfTheDay(false).first()?.wordOfTheDayList?.first()?.title)
    }
}
