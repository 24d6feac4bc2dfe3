/*
 * Follows a show directly through the subscription DAO, opens the push notifications screen, and
 * turns the podcast switch off and on again. After each tap it checks the stored podcast
 * preference. At the end it checks that the followed show's topic was left and then joined, using
 * the same Play services and Firebase topic shadows as NotificationsTest.
 */
package com.lormeria.vision.feature.settings.ui.notifications

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.datastore.UserRepository
import app.episode.dao.EpisodeSubscriptionDao
import au.org.vision.Host
import au.org.vision.R
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.feature.settings.ui.more.openMore
import com.lormeria.vision.feature.settings.ui.more.shown
import com.lormeria.vision.feature.settings.ui.more.tap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The podcast switch leaves and joins the push topics of the followed shows, and stores its state. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServices::class, ShadowTopics::class])
class PodcastPushSwitchTest {
    private val app = ApplicationProvider.getApplicationContext<VisionApp>()
    private val servers = Host.servers(app)

    @After
    fun close() = servers.close()

    @Test
    fun podcastSwitchChangesTheFollowedShowsTopics() = runBlocking {
        val landing = openMore(app)
        // Show 12 is followed with the topic "show-12" after start-up, so it is the topic the
        // switch acts on.
        GlobalContext.get().get<EpisodeSubscriptionDao>().subscribeToShow(12, "show-12")
        landing.shown.requireView().findViewById<View>(R.id.panelStorage).tap()
        landing.shown.requireView().findViewById<View>(R.id.optionRow5).tap()
        val user = GlobalContext.get().get<UserRepository>()
        // Cleared so the final check sees only the switch's calls, not the first run's "+general"
        // or anything from following the show.
        ShadowTopics.calls.clear()

        landing.shown.requireView().findViewById<View>(R.id.switchRowThree).tap()
        Host.settle(1)
        // The first tap turns the switch off, stores false and leaves the show's topic.
        assertFalse(user.getIsPodcastPushSettings())
        landing.shown.requireView().findViewById<View>(R.id.switchRowThree).tap()
        Host.settle(1)
        // The second tap turns it back on and joins the topic again.
        assertTrue(user.getIsPodcastPushSettings())
        assertEquals(listOf("-show-12", "+show-12"), ShadowTopics.calls)
    }
}
