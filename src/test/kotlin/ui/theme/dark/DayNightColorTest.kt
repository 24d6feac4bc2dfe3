/*
 * Under the night qualifier, composes colorResourcesDayNight twice: with only a light colour, and
 * with a dark colour as well. Both results are captured into local variables from inside
 * setContent. The main looper is idled so the composition runs. The results are then compared in
 * HSL space with the light colour read from resources.
 */
package ui.theme.dark

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import au.org.vision.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** In the dark theme a colour keeps its hue but turns its lightness over, unless a dark colour is given. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "night")
class DayNightColorTest {

    @Test
    fun darkThemeInvertsTheLightColourUnlessADarkOneIsGiven() {
        var inverted = Color.Unspecified
        var given = Color.Unspecified
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            inverted = colorResourcesDayNight(R.color.text_accent)
            given = colorResourcesDayNight(R.color.text_accent, R.color.max_purple_haze)
        }
        // Without this idle the content may not be composed yet, and both variables would still be
        // Unspecified.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

        val light = FloatArray(3).also { ColorUtils.colorToHSL(activity.getColor(R.color.text_accent), it) }
        val dark = FloatArray(3).also { ColorUtils.colorToHSL(inverted.toArgb(), it) }
        // Hue is in degrees from 0 to 360, so the two colours must be within 1 degree.
        assertEquals(light[0], dark[0], 1f)
        // Lightness is flipped within 0 to 1. For example, 0.3 in the light theme expects 0.7,
        // within 0.01.
        assertEquals(1 - light[2], dark[2], 0.01f)
        // A given dark colour is used exactly as the resource defines it.
        assertEquals(activity.getColor(R.color.max_purple_haze), given.toArgb())
    }
}
