package com.lormeria.vision.ui

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.datastore.UserRepository
import au.org.vision.Host
import com.lormeria.vision.domain.VisionApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

private val user: UserRepository get() = GlobalContext.get().get()

private fun startLanding() {
    val app = ApplicationProvider.getApplicationContext<VisionApp>()
    Host.start(app)
    Robolectric.buildActivity(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java)).setup()
    // the onboarding runs on the main thread around DataStore's own threads
    Host.settle(3)
}

/**
 * The landing screen's onboarding: the first run against a later run after an update. The app
 * starts Koin once per process, so each case is a class of its own (Surefire forks per class).
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    fun firstRunTurnsPushAndAutoplayOnAndRecordsTheVersion() = runBlocking {
        assertTrue(user.isFirstRun())
        startLanding()
        assertFalse(user.isFirstRun())
        assertTrue(user.getIsGeneralPushSettings())
        assertTrue(user.getIsAutoplayAudioOn())
        assertEquals(2002000L, user.getLastAppVersion().first())
        assertEquals("2.2.0", user.getFullAppVersion())
    }
}

@RunWith(RobolectricTestRunner::class)
class OnboardingAfterUpdateTest {
    @Test
    fun laterRunAfterAnUpdateRecordsTheNewVersionAndLeavesPushSettingsAlone() = runBlocking {
        user.incrementRunCount(2001000L, "2.1.0")
        startLanding()
        assertFalse(user.getIsGeneralPushSettings())
        assertEquals(2002000L, user.getLastAppVersion().first())
        assertEquals("2.2.0", user.getFullAppVersion())
    }
}
