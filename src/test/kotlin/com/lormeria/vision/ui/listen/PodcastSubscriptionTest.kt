/*
 * Follows show 12 through its profile, with the stub servers up, and reads the subscription table
 * straight from EpisodeSubscriptionDao after each tap, each read taking the flow's current value
 * with first(). Every tap is followed by app.settle() so the stored row is written before it is
 * checked. The order matters: the show is subscribed, unsubscribed, then subscribed again, so that
 * My Episodes holds its episodes when the see-all opens it.
 */
package com.lormeria.vision.ui.listen

import app.episode.dao.EpisodeSubscriptionDao
import au.org.vision.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Following a show from its profile: subscribe stores it (with its push topic), unsubscribe
 * removes it, and a followed show's episodes are listed in My Episodes, which the listen home's
 * My Episodes see-all opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PodcastSubscriptionTest {
    @Test
    fun subscribeStoresTheShowUnsubscribeRemovesItAndMyEpisodesListsItsEpisodes() = runBlocking {
        PodcastApp.start().use { app ->
            val subscriptions = app.koin<EpisodeSubscriptionDao>()
            app.openPodcastsTab()
            // clickText takes the first shown view whose text is exactly the title and climbs to a
            // clickable parent; the steps below rely on this opening show 12's profile.
            clickText(app.root, "Talking Faith")
            app.settle()

            clickText(app.root, "Subscribe")
            app.settle()
            assertEquals("show-12", subscriptions.getSubscription(12).first()?.firebasePushTopic)
            clickText(app.root, "Unsubscribe")
            app.settle()
            assertNull(subscriptions.getSubscription(12).first())

            // This second subscribe is what puts show 12's episodes into My Episodes; without it
            // the list checked below would lack "Talking Faith: Advent".
            clickText(app.root, "Subscribe")
            app.settle()
            app.activity.onBackPressedDispatcher.onBackPressed()
            app.settle()
            // clickTextNear picks the see-all inside the smallest group around the "My Episodes"
            // title, so no other carousel's see-all is tapped.
            clickTextNear(app.root, "My Episodes", "See all")
            app.settle()
            assertEquals(R.id.fragmentPodcastV2Subscription, app.destination)
            val texts = app.root.texts()
            assertTrue(texts.toString(), texts.any { "Talking Faith: Advent" in it })
            // Morning Show is not followed, so its episode must be absent.
            assertTrue(texts.toString(), texts.none { "Morning Show: 14 December" in it })
        }
    }
}
