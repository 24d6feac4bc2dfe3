/*
 * Embeds the View-based BaseAdView in Compose, and keeps a banner model for previews.
 */
package app.ui.ads

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.google.android.gms.ads.AdSize
import res.AdResources

/**
 * The isShow flag is false here, unlike a live ad model.
 */
val previewModel = BaseAdView.BaseAdModel(
    sectionName = "Fake preview",
    adSize = AdSize.BANNER,
    adIdRes = AdResources.adId,
    isShow = false
)

@Composable
fun AdComposedView(
    adModel: BaseAdView.BaseAdModel
) {
    // The factory builds the ad view once, and update rebinds it to the current adModel on each
    // recomposition.
    AndroidView(
        modifier = Modifier.fillMaxWidth().wrapContentSize(align = Alignment.Center),
        factory = { context ->
            BaseAdView(context)
        },
        update = { adView ->
            adView.bindModel(adModel)
        }
    )
}
