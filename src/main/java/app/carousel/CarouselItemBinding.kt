/*
 * Holds typed references to the three views of a review carousel item, each looked up once by id
 * in bind.
 */
package app.carousel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import au.org.vision.R

/**
 * View binding of the review carousel item: its root, title and image.
 */
class CarouselItemBinding private constructor(
    val carouselItemReviewRoot: View,
    val carouselItemReviewTitle: TextView,
    val carouselItemReviewImage: ImageView,
) {
    val root: View get() = carouselItemReviewRoot

    companion object {
        /**
         * When neither view nor any of its descendants carries the root id, view itself serves as
         * the root.
         */
        fun bind(view: View): CarouselItemBinding = CarouselItemBinding(
            view.findViewById(R.id.carousel_item_review_root) ?: view,
            view.findViewById(R.id.carousel_item_review_title),
            view.findViewById(R.id.carousel_item_review_image),
        )
    }
}
