/*
 * Provides reusable Compose pieces for carousel screens: an ad slot that can be switched off, a
 * title row with a trailing action, a duration badge for videos, and a width helper for list
 * items. The class is open, so subclasses can override the ad slot and the horizontal padding.
 * Each composable resolves its colors from ThemeColors through colorResource, so it must be called
 * inside a composition. The ad slot builds a BaseAdModel from its arguments and hands it to
 * AdComposedView; the class keeps no mutable state between calls.
 */
package carousel

import app.ui.ads.AdComposedView
import com.google.android.gms.ads.AdSize
import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lormeria.bardeen.core.ui.ads.BaseAdView.BaseAdModel
import theme.ThemeColors
import theme.ThemeDrawables
import app.time.formatDuration

@SuppressLint("ComposableNaming")
open class CarouselModelAdapter {
    /**
     * None of the shown methods read this field, and inside composeAd the parameter of the same
     * name shadows it.
     */
    open val horizontalPadding: Dp = 16.dp
    val smallSpacing: Dp = 4.dp

    @Composable
    open fun composeAd(
        sectionName: String,
        isShow: Boolean,
        @StringRes sectionId: Int,
        adSize: AdSize,
        @DrawableRes adPlaceholderImageId: Int? = ThemeDrawables.adPlaceholder,
        horizontalPadding: Dp = 32.dp,
        verticalPadding: Dp = 0.dp,
    ) {
        // When isShow is false nothing is emitted, not even the background Box, so the slot takes
        // no space; when it is true, the model always receives true.
        if (isShow) {
            val backgroundColorId = ThemeColors.background
            // The same background color id goes into the model and into the surrounding Box, so
            // the padded margin matches the ad's background.
            val adModel = BaseAdModel(sectionName, adSize, isShow, sectionId, adPlaceholderImageId, backgroundColorId)
            Box(
                modifier = Modifier
                    .background(colorResource(backgroundColorId))
                    .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            ) {
                AdComposedView(adModel)
            }
        }
    }

    @Composable
    fun composeHeader(
        carouselTitle: String,
        onHeaderClick: (() -> Unit)? = null,
        actionText: String = "See All",
        modifier: Modifier = Modifier,
        fillMaxWidth: Boolean = true,
    ) {
        // fillMaxWidth is added on top of whatever modifier the caller passed, not in place of it.
        val rowModifier = if (fillMaxWidth) modifier.fillMaxWidth() else modifier
        // The action text stays in the layout but is invisible without a click handler
        val actionAlpha = if (onHeaderClick != null) 1f else 0f
        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width the action box leaves over, which pushes
            // the action to the end of the row. Both children align by baseline, so the 20sp title
            // and the 18sp action share one text baseline.
            Text(
                text = carouselTitle,
                modifier = Modifier
                    .alignByBaseline()
                    .padding(start = 0.dp, top = 24.dp, end = 0.dp, bottom = 16.dp)
                    .weight(1f, fill = true),
                style = MaterialTheme.typography.body1.copy(
                    color = colorResource(ThemeColors.textPrimary),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
            // The box stays clickable even when the handler is null; a tap then invokes nothing.
            Box(
                modifier = Modifier
                    .alignByBaseline()
                    .alpha(actionAlpha)
                    .clickable { onHeaderClick?.invoke() },
            ) {
                Text(
                    text = actionText,
                    modifier = Modifier
                        .padding(start = 0.dp, top = 24.dp, end = 0.dp, bottom = 16.dp)
                        .align(Alignment.Center),
                    color = colorResource(ThemeColors.accent),
                    fontSize = 18.sp,
                    style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.SemiBold),
                )
            }
        }
    }

    @SuppressLint("ComposableNaming")
    @Composable
    fun composeVideoLengthLabel(dMillis: Long) {
        // wrapContentSize(BottomStart) pins the badge to the bottom-left corner of the space this
        // Column is given, inset by 6dp.
        Column(
            modifier = Modifier
                .wrapContentSize(Alignment.BottomStart)
                .padding(start = 6.dp, bottom = 6.dp),
        ) {
            // A zero or negative duration leaves an empty Column with no badge; for example, 0L
            // shows nothing, while 65000L is formatted by formatDuration.
            if (dMillis > 0L) {
                Text(
                    text = formatDuration(dMillis),
                    modifier = Modifier
                        .clip(RoundedCornerShape(2.dp))
                        .background(colorResource(ThemeColors.accent))
                        .padding(horizontal = 5.dp, vertical = 1.5.dp),
                    maxLines = 1,
                    style = MaterialTheme.typography.body1.copy(
                        color = colorResource(ThemeColors.background),
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Medium,
                    ),
                )
            }
        }
    }

    // The first item gets extra leading space
    fun itemWidth(actualWidth: Dp, isFirstItem: Boolean): Dp {
        // The extra space is a fixed 16.dp and does not follow horizontalPadding; for example,
        // 120.dp becomes 136.dp for the first item and stays 120.dp for the rest.
        return if (isFirstItem) actualWidth + 16.dp else actualWidth
    }
}
