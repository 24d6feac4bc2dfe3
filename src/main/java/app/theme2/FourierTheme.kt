/*
 * Builds the app's Material theme from resource-backed colors and font sizes, then composes the
 * given content inside it. Colors come as a dark and a light set, and the system dark-mode flag
 * picks one at composition time. Every typography slot is the shared base style merged with a
 * family, a weight and a size read from dimension resources. Descendants read the result through
 * MaterialTheme.colors and MaterialTheme.typography.
 */
package app.theme2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import resources.FontWeights
import resources.TextColorIds
import resources.ThemeColorIds

/**
 * Resources are resolved on every composition of this function, so the palette and text sizes
 * follow the current configuration.
 */
@Composable
fun FourierTheme(content: @Composable () -> Unit) {
    // Only four slots are set in each palette. Surface, error and the on-colors fall back to the
    // defaults of darkColors or lightColors, and those defaults differ between the two sets.
    val colorsDark = darkColors(
        primary = colorResource(ThemeColorIds.primary),
        primaryVariant = colorResource(ThemeColorIds.onPrimary),
        background = colorResource(ThemeColorIds.surface),
        secondary = colorResource(ThemeColorIds.onPrimary),
    )

    val colorsLight = lightColors(
        primary = colorResource(ThemeColorIds.primary),
        primaryVariant = colorResource(ThemeColorIds.onPrimary),
        background = colorResource(ThemeColorIds.surface),
        secondary = colorResource(ThemeColorIds.onPrimary)
    )

    // Each weight used by the styles below (Normal, Medium, Bold) has its own font resource here,
    // so none of them needs a substitute weight.
    val fontFamily = FontFamily(
        androidx.compose.ui.text.font.Font(FontWeights.regular, FontWeight.Normal),
        androidx.compose.ui.text.font.Font(FontWeights.medium, FontWeight.Medium),
        androidx.compose.ui.text.font.Font(FontWeights.bold, FontWeight.Bold)
    )

    // Shared by every typography entry: no font padding plus a fixed line height style.
    val baseTextStyle = TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(
            alignment = androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center,
            trim = androidx.compose.ui.text.style.LineHeightStyle.Trim.None
        ),
    )

    // Font sizes come from resources and are converted to text units.
    val black = baseTextStyle.merge(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = dimensionResource(TextColorIds.text1).value.sp))
    // The dimension's raw number is reused as sp, so a 16dp resource gives 16.sp, which scales
    // with the user's font-size setting. In merge, fields set in the argument win, while
    // platformStyle and lineHeightStyle carry over from the base.
    val bold = baseTextStyle.merge(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = dimensionResource(TextColorIds.text2).value.sp))
    val semiBold = baseTextStyle.merge(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = dimensionResource(TextColorIds.text3).value.sp))
    val heavy = baseTextStyle.merge(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = dimensionResource(TextColorIds.text4).value.sp))
    val medium = baseTextStyle.merge(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = dimensionResource(TextColorIds.text5).value.sp))
    val regular = baseTextStyle.merge(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = dimensionResource(TextColorIds.text6).value.sp))

    // These two entries use Normal weight and the text7 and text8 sizes.
    val light = baseTextStyle.merge(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Normal, fontSize = dimensionResource(TextColorIds.text7).value.sp))
    val book = baseTextStyle.merge(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Normal, fontSize = dimensionResource(TextColorIds.text8).value.sp))

    // These five entries mix Medium and Normal weights over sizes text9 to text13.
    val d100 = baseTextStyle.merge(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Medium, fontSize = dimensionResource(TextColorIds.text9).value.sp))
    val d200 = baseTextStyle.merge(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Normal, fontSize = dimensionResource(TextColorIds.text10).value.sp))
    val d300 = baseTextStyle.merge(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Medium, fontSize = dimensionResource(TextColorIds.text11).value.sp))
    val d400 = baseTextStyle.merge(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Normal, fontSize = dimensionResource(TextColorIds.text12).value.sp))
    val d500 = baseTextStyle.merge(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Normal, fontSize = dimensionResource(TextColorIds.text13).value.sp))

    // isSystemInDarkTheme is read here, so switching the system setting recomposes the tree with
    // the other palette. All thirteen Typography slots are given explicitly, so no slot keeps a
    // library default.
    MaterialTheme(
        colors = if (isSystemInDarkTheme()) colorsDark else colorsLight,
        typography = Typography(
            h1 = black,
            h2 = bold,
            h3 = semiBold,
            h4 = heavy,
            h5 = medium,
            h6 = regular,
            subtitle1 = light,
            subtitle2 = book,
            body1 = d100,
            body2 = d200,
            button = d300,
            caption = d400,
            overline = d500
        ),
        content = content
    )
}
