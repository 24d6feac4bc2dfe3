/*
 * Chooses day/night colors in Compose. An explicit dark resource is used when given; otherwise the
 * light color has its HSL lightness flipped while the system is in dark theme.
 */
package ui.theme.dark

import androidx.annotation.ColorRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.core.graphics.ColorUtils

@Composable
fun colorResourcesDayNight(
    @ColorRes lightId: Int,
    @ColorRes darkId: Int? = null
): Color {
    val isDarkTheme = isSystemInDarkTheme()
    // Without darkId, dark theme falls back to the inverted light color.
    return if (isDarkTheme && darkId != null) {
        colorResource(id = darkId)
    } else {
        val baseColor = colorResource(id = lightId)
        invertInDarkMode(baseColor)
    }
}

@Composable
fun invertInDarkMode(color: Color): Color {
    return if (isSystemInDarkTheme()) {
        color.invertLightness()
    } else {
        color
    }
}

fun Color.invertLightness(): Color {
    val hsl = FloatArray(3)
    // For example, lightness 0.2 becomes 0.8, with hue and saturation kept.
    ColorUtils.colorToHSL(toArgb(), hsl)
    hsl[2] = 1 - hsl[2] // invert lightness
    return Color(ColorUtils.HSLToColor(hsl))
}
