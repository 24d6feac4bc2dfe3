package com.lormeria.vision.feature_bardeen.ui.audio

import android.widget.Button
import android.widget.TextView
import au.org.vision.R
import com.lormeria.vision.feature.today.ui.today.carousel.CarouselViewV2
import com.lormeria.vision.ui.listen.PodcastApp
import com.lormeria.vision.ui.listen.allViews
import com.lormeria.vision.ui.listen.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The see-all of the Today tab's podcasts carousel opens the Latest Podcasts screen, which lists
 * the stored episodes of the last seven days (one dated in the future is always among them, one
 * from years ago never is).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class LatestSeeAllTest {
    @Test
    fun thePodcastsSeeAllListsTheEpisodesOfTheLastWeek() {
        PodcastApp.start().use { app ->
            app.settle(3)
            val carousel = app.root.allViews().filterIsInstance<CarouselViewV2>()
                .first { c -> c.allViews().any { it.isShown && ((it as? TextView)?.text ?: it.contentDescription)?.toString() == "Morning Show: 14 December" } }
            carousel.allViews().filterIsInstance<Button>().first().performClick()
            app.settle(3)
            assertEquals(R.id.fragmentLatestPodcasts, app.destination)
            val texts = app.root.texts()
            assertTrue(texts.toString(), texts.any { "Evening Prayer: Vigil" in it })
            assertTrue(texts.toString(), texts.none { "Evening Prayer: Archive" in it })
        }
    }
}
