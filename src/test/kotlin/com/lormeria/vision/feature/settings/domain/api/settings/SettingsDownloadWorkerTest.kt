/*
 * Starts the app with the local servers and opens the landing activity, then checks what the
 * settings download stored. The bottom-bar tab rows must be in the DAO in feed order, with sort
 * orders 0 to 4, and the donate address must be in the server settings DataStore. Last, the
 * WorkerTracker must show a recent run for the worker with empty input data.
 */
package com.lormeria.vision.feature.settings.domain.api.settings

import android.content.Intent
import androidx.datastore.core.DataStore
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import app.worker.WorkerTracker
import au.org.vision.Host
import bottombar.SettingsDao
import com.lormeria.vision.core_data.domain.generated.ServerSettingsData
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.ui.AppLandingActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsDownloadWorkerTest {
    private val app = ApplicationProvider.getApplicationContext<VisionApp>()
    /**
     * Opened as the test instance is built, before Host.start, and closed after the test.
     */
    private val servers = Host.servers(app)

    @After
    fun close() = servers.close()

    @Test
    fun startFetchesTheSettingsFeedIntoTheTabsTableAndKeepsTheDonateUrl() = runBlocking {
        Host.start(app)
        Robolectric.buildActivity(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java)).setup()
        Host.settle(4)
        val koin = GlobalContext.get()

        val tabs = koin.get<SettingsDao>().observeAll().first()
        // Five tabs in this order, and each sort order equals its position.
        assertEquals(listOf("today", "podcasts", "videos", "bible", "more"), tabs.map { it.identifier })
        assertEquals(listOf(0, 1, 2, 3, 4), tabs.map { it.sortOrder })
        assertEquals("http://127.0.0.1:8080/donate.html", koin.get<DataStore<ServerSettingsData>>().data.first().donateUrl)

        // the run is recorded, so the next resume within the minute does not fetch again
        val tracker = koin.get<WorkerTracker>()
        // Built from the worker class and an empty Data, so it matches a run keyed with no input
        // data.
        val key = tracker.generateKey(SettingsDownloadWorker::class.java, Data.Builder().build())
        // hasTimeElapsed gives false because a run was recorded less than 60 000 ms ago.
        assertFalse(tracker.hasTimeElapsed(key, maxAgeMillis = 60_000L))
    }
}
