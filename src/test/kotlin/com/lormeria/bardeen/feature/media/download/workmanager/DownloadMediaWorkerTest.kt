/*
 * Runs DownloadMediaWorker directly and synchronously against a URL whose port has no listener, so
 * every download fails. The first attempt is expected to ask for a retry. The second is expected
 * to report success, which ends the work. No file may be left at the target path.
 */
package com.lormeria.bardeen.feature.media.download.workmanager

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors

/** An episode download that fails: it is tried once more, then it ends (no retry for ever). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadMediaWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * One single-thread executor serves as both the background executor and the task executor.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * The attempt is passed as the run-attempt count, so the same failing input can be tried as a
     * first run or a later run. The input's folder, title and extension put the target at
     * podcasts/1.mp3. The progress and foreground updaters return futures that are never
     * completed.
     */
    private fun worker(attempt: Int) = DownloadMediaWorker(
        context,
        WorkerParameters(
            UUID.randomUUID(),
            Data.Builder()
                // nothing listens on port 1
                .putString("media_url", "http://127.0.0.1:1/media/e1.mp3")
                .putString("folder_path", "podcasts/")
                .putString("file_title", "1")
                .putString("file_extension", ".mp3")
                .putString("work_id", "1")
                .build(),
            emptyList(), WorkerParameters.RuntimeExtras(), attempt, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() },
        ),
    )

    @Test
    fun aFailedDownloadIsRetriedOnceThenEndsWithoutAFile() {
        assertEquals(ListenableWorker.Result.retry(), worker(0).doWork())
        // On run attempt 1 the failure is expected to give success rather than another retry.
        assertEquals(ListenableWorker.Result.success(), worker(1).doWork())
        // The file checked is the target path that the input data names, under the app's files
        // directory.
        assertFalse(File(context.filesDir, "podcasts/1.mp3").exists())
    }
}
