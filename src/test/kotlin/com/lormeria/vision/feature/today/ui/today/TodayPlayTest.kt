/*
 * Tests that drive the started Today tab through TodayHost and check what it produces. One test
 * taps the audio controls and reads which media item the player service's ExoPlayer has loaded.
 * The other walks the ad rows' view tree and checks each ad's layout, unit and size. Each class
 * builds a fresh host before every test and closes its stub servers after it. The audio class
 * registers ServiceHost as a shadow so that the created player service can be looked up by its
 * class.
 */
package com.lormeria.vision.feature.today.ui.today

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import au.org.vision.Host
import au.org.vision.R
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.fourier.background.service.ServiceHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The audio taps of the Today tab: the word of the day's audio button and the news bulletin card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp", shadows = [ServiceHost::class])
class TodayAudioTest {
    private lateinit var today: TodayHost
    @Before fun start() { today = TodayHost() }
    @After fun close() = today.close()

    /**
     * Follows the service's player down to the URI of its current media item. It yields null when
     * no service was created or nothing is loaded, so a missing service fails the equality check
     * instead of throwing.
     */
    private fun playing(): String? =
        ServiceHost.created(FourierPlayerService::class.java)?.player?.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()

    @Test
    fun theWordOfTheDayAudioButtonAndTheBulletinCardPlayInThePlayerService() {
        var card = today.shown("Word day 1")
        // The view labelled "Word day 1" need not contain the audio button itself, so the loop
        // climbs parents until an ancestor holds the button somewhere below it. If no ancestor
        // does, the cast fails once the parent is no longer a View.
        while (card.findViewById<View>(R.id.devotion_audio_button) == null) card = card.parent as View
        today.tap(card.findViewById(R.id.devotion_audio_button), 4)
        assertNotNull(ServiceHost.created(FourierPlayerService::class.java))
        assertEquals("http://127.0.0.1:8080/media/wotd.mp3", playing())
        // Pops back to Today so that the bulletin button is searched for in the Today screen's
        // tree.
        today.backToToday()

        // Takes the first shown view with the bulletin button's id. Here first throws if the Today
        // tree has no such view.
        val bulletin = TodayHost.views(today.landing.window.decorView).first { it.id == R.id.audio_notification_button && it.isShown }
        today.tap(bulletin, 4)
        assertEquals("http://127.0.0.1:8080/media/bulletin.mp3", playing())
    }
}

/** The ad rows of the Today tab: a banner after the first row and a large one at the end. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class TodayAdsTest {
    private lateinit var today: TodayHost
    @Before fun start() { today = TodayHost() }
    @After fun close() = today.close()

    @Test
    fun theAdRowsShowTheirPlaceholderUnderAnAdOfTheirSizeAndUnit() {
        Host.settle(2)
        // The search runs only over the current screen's view, so ad views elsewhere in the
        // activity are not counted. The three matches correspond to the three DynamicAdModel rows
        // that TodayRowsTest expects.
        val ads = TodayHost.views(today.screen.requireView()).filterIsInstance<BaseAdView>().toList()
        assertEquals(3, ads.size)
        // Each ad must hold a visible wrapper whose first child is the placeholder image and whose
        // second is the ad view. The sizes are collected in tree order, which is the order the
        // rows appear.
        val sizes = ads.map { ad ->
            val wrapper = ad.getChildAt(0) as FrameLayout
            assertEquals(View.VISIBLE, wrapper.visibility)
            assertTrue(wrapper.getChildAt(0) is ImageView)
            val adView = wrapper.getChildAt(1) as PublisherAdView
            assertEquals(today.app.getString(R.string.adId), adView.adUnitId)
            // single fails if an ad view was given more or fewer than one size.
            adView.adSizes.single()
        }
        assertEquals(listOf(AdSize.BANNER, AdSize.BANNER, AdSize.MEDIUM_RECTANGLE), sizes)
    }
}
