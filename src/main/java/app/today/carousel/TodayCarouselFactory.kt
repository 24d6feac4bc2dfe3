/*
 * Holds image addresses for now-playing artwork and wraps carousel settings into a
 * CarouselEpoxyModel. The properties and the class are open, so a subclass can swap the artwork.
 */
package app.today.carousel

import android.view.View
import app.click.ClickHelper
import dynamic.DynamicRecyclerViewModel
import app.today.carousel2.CarouselEpoxyModel
import com.lormeria.vision.feature.today.ui.today.carousel.CarouselViewV2

open class TodayCarouselFactory {
    /**
     * All three artwork addresses below are built on this shared base.
     */
    private val imageBaseUrl = "https://media.example/images"

    open val bulletinUrl = "${imageBaseUrl}/Bulletin_Now-Playing.png"

    open val theWordForTodayUrl =
        "${imageBaseUrl}/TheWordForToday_Now-Playing.png"

    open val stationUrl =
        "${imageBaseUrl}/STATION_TWFT_Now-Playing.png"

    /**
     * The title text and title image default to null. cta has no default, so callers must pass it,
     * even as null. extraTopMargin defaults to zero and is passed on unchanged; the use case in
     * this package gives it a pixel value.
     */
    fun buildCarouselV2(
        cards: List<DynamicRecyclerViewModel<out View>>?,
        clickHelper: ClickHelper,
        titleTextRes: Int? = null,
        titleImageRes: Int? = null,
        cta: CarouselViewV2.CarouselType?,
        extraTopMargin: Int = 0
    ): CarouselEpoxyModel {
        return CarouselEpoxyModel(
            CarouselViewV2.CarouselV2Model(
                titleTextRes = titleTextRes,
                titleImageRes = titleImageRes,
                cards = cards,
                clickHelper = clickHelper,
                cta = cta,
                extraTopMargin = extraTopMargin
            )
        )
    }
}
