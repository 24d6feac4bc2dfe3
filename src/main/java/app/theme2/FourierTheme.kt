package app.theme2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt
import resources.FontWeights
import resources.TextColorIds
import resources.ThemeColorIds

/**
 * Wraps content in a MaterialTheme whose colours follow the system dark setting and whose thirteen
 * typography slots all come from resources.
 */
@Composable
fun FourierTheme(content: @Composable () -> Unit) {
    // Both palettes are built on every composition, though only one is used. They share the same
    // colour ids, and colorResource resolves each against the current configuration.
    // primaryVariant and secondary both read onPrimary.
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

    // The three faces are registered under the same weight calls the styles below use. A style
    // asking for another weight is left to Compose's font matching.
    val fontFamily = FontFamily(
        androidx.compose.ui.text.font.Font(FontWeights.regular, FontWeight.Companion.d()),
        androidx.compose.ui.text.font.Font(FontWeights.medium, FontWeight.Companion.c()),
        androidx.compose.ui.text.font.Font(FontWeights.bold, FontWeight.Companion.a())
    )

    // Shared by every typography entry: no font padding plus a fixed line height style.
    val baseTextStyle = TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(
            alignment = androidx.compose.ui.text.style.LineHeightStyle.Alignment.Companion.a(),
            trim = androidx.compose.ui.text.style.LineHeightStyle.Trim.Companion.b()
        ),
    )

    // Font sizes come from resources and are converted to text units.
    val black = baseTextStyle.F(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Companion.a(), fontSize = TextUnitKt.c(PrimitiveResources_androidKt.a(TextColorIds.text1))))
    // From black down to regular every entry uses one weight, so only the size id, text1 to text6,
    // tells them apart.
    val bold = baseTextStyle.F(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Companion.a(), fontSize = TextUnitKt.c(PrimitiveResources_androidKt.a(TextColorIds.text2))))
    val semiBold = baseTextStyle.F(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Companion.a(), fontSize = TextUnitKt.c(PrimitiveResources_androidKt.a(TextColorIds.text3))))
    val heavy = baseTextStyle.F(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Companion.a(), fontSize = TextUnitKt.c(PrimitiveResources_androidKt.a(TextColorIds.text4))))
    val medium = baseTextStyle.F(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Companion.a(), fontSize = TextUnitKt.c(PrimitiveResources_androidKt.a(TextColorIds.text5))))
    val regular = baseTextStyle.F(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Companion.a(), fontSize = TextUnitKt.c(PrimitiveResources_androidKt.a(TextColorIds.text6))))

    // light and book also share a weight and differ only by size id.
    val light = baseTextStyle.F(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Companion.d(), fontSize = TextUnitKt.c(PrimitiveResources_androidKt.a(TextColorIds.text7))))
    val book = baseTextStyle.F(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Companion.d(), fontSize = TextUnitKt.c(PrimitiveResources_androidKt.a(TextColorIds.text8))))

    // d100 and d300 use one weight, the other three another; sizes run text9 to text13.
    val d100 = baseTextStyle.F(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Companion.c(), fontSize = TextUnitKt.c(PrimitiveResources_androidKt.a(TextColorIds.text9))))
    val d200 = baseTextStyle.F(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Companion.d(), fontSize = TextUnitKt.c(PrimitiveResources_androidKt.a(TextColorIds.text10))))
    val d300 = baseTextStyle.F(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Companion.c(), fontSize = TextUnitKt.c(PrimitiveResources_androidKt.a(TextColorIds.text11))))
    val d400 = baseTextStyle.F(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Companion.d(), fontSize = TextUnitKt.c(PrimitiveResources_androidKt.a(TextColorIds.text12))))
    val d500 = baseTextStyle.F(TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Companion.d(), fontSize = TextUnitKt.c(PrimitiveResources_androidKt.a(TextColorIds.text13))))

    // Screens reach these through MaterialTheme.typography, so asking for h1 yields black and
    // body1 yields d100.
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
