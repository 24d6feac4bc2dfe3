package app.ui.ads

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import b0.m0_2
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import ki.g_2
import res.AdResources

/**
 * Preview-only model; isShow = false.
 */
val previewModel = BaseAdView.BaseAdModel(
    sectionName = "Fake preview",
    adSize = g_2.i,
    adIdRes = AdResources.adId,
    isShow = false
)

@Composable
fun AdComposedView(
    adModel: BaseAdView.BaseAdModel
) {
    // The factory builds the view once, while update reruns with each new adModel, so bindModel
    // may be called repeatedly on the same view.
    AndroidView(
        modifier = m0_2.n(Modifier, 0.0F, 1, null).wrapContentSize(align = Alignment.Companion.c()),
        factory = { context ->
            BaseAdView(context)
        },
        update = { adView ->
            adView.bindModel(adModel)
        }
    )
}
