/*
 * Shows one category image on a home card. bindViews caches the image view, and bind then loads
 * the category image without cropping. bind also uses the category title as the content
 * description and sets the click listener, which sends the category to the click helper inside a
 * CarouselV2CardPayload.
 */
package app.podcast2

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.lormeria.vision.core_data.domain.server.JalveRoResponse
import app.analytics.AnalyticsConstants
import app.click.ClickHelper
import app.res.LayoutIds
import app.res.ViewIds
import app.ui2.dpToPx
import app.ui2.loadImageNoCrop

/**
 * No model reaches HomeCardItem, so two CategoryCards built from the same category are never
 * equal.
 */
class CategoryCard(
    private val category: JalveRoResponse,
    private val clickHelper: ClickHelper
) : HomeCardItem(LayoutIds.categoryCard) {

    override val marginEnd: Int = 17.dpToPx()

    private var imageView: ImageView? = null

    override fun bindViews(view: View) {
        imageView = view.findViewById(ViewIds.categoryImage)
    }

    /**
     * The category is wrapped in a CardModel so the click carries the EvvaNorType analytics
     * name.
     */
    private fun onCategoryClick(view: View) {
        clickHelper.onItemClick(
            CarouselV2CardPayload(
                CategoryClickPayload(
                    categoryResponse = category
                )
            )
        )
    }

    override fun bind(view: View?) {
        imageView?.loadImageNoCrop(category.image)
        imageView?.contentDescription = category.title
        imageView?.setOnClickListener { onCategoryClick(it) }
    }

    data class CategoryClickPayload(
        val categoryResponse: JalveRoResponse,
    ) : CardModel(AnalyticsConstants.EvvaNorType)

    /**
     * Adds a 2 dp top margin to the base params, which already set marginEnd to this card's 17 dp
     * and the width to wrap content.
     */
    override fun createLayoutParams(): FrameLayout.LayoutParams {
        return super.createLayoutParams().apply {
            topMargin = 2.dpToPx()
        }
    }
}
