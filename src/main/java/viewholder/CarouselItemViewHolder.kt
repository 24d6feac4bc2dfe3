/*
 * Binds a ContentModel.ReviewModel's title and image through the carousel item's view binding and
 * reports the model's url when the root is tapped.
 */
package viewholder

import android.view.View
import app.carousel.CarouselItemBinding
import app.click.model.ClickEvents
import app.home.model.ContentModel
import ui.recycler.ModelViewHolder
import app.ui2.loadImage

class CarouselItemViewHolder(
    view: View,
    private val contentUrlClick: (event: ClickEvents?) -> Unit
) : ModelViewHolder<ContentModel.ReviewModel>(view) {

    private val binding: CarouselItemBinding = CarouselItemBinding.bind(view)

    override fun bind(model: ContentModel.ReviewModel?) {
        binding.carouselItemReviewTitle.setTextOrHide(model?.title)
        binding.carouselItemReviewImage.loadImage(model?.imageUrl.orEmpty())

        // Each bind replaces this listener, so a tap reports the model from the latest bind.
        binding.carouselItemReviewRoot.setOnClickListener { contentUrlClick(model?.url) }
    }
}
