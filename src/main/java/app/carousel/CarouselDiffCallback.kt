/*
 * Tells the list differ when two carousel rows are the same row and when their shown content is
 * unchanged. Episodes are compared by episode id alone.
 */
package app.carousel

import ui.recycler.ModelDiffCallback

class CarouselDiffCallback : ModelDiffCallback<CarouselItem>() {
    override fun areItemsTheSame(oldItem: CarouselItem, newItem: CarouselItem): Boolean {
        // Shows carousels count as the same row only when their content lists are equal. Other
        // rows use data-class or object equality.
        if(oldItem is CarouselItem.ShowsCarousel && newItem is CarouselItem.ShowsCarousel) return oldItem.list == newItem.list
        else return oldItem == newItem
    }
    override fun areContentsTheSame(oldItem: CarouselItem, newItem: CarouselItem): Boolean {
        if(oldItem is CarouselItem.ShowsCarousel || oldItem is CarouselItem.EmptyItem) {
            return  oldItem::class == newItem::class
        } else {
            // This cast holds because the sealed class has three subtypes and the other two return
            // above. Two episodes with the same id but a different download state count as
            // unchanged.
            val oldEpisode = (oldItem as CarouselItem.EpisodeItem).episodeWithState.episode
            return if (newItem is CarouselItem.EpisodeItem) {
                oldEpisode.episodeId == (newItem as? CarouselItem.EpisodeItem)?.episodeWithState?.episode?.episodeId
            } else {
                false
            }
        }
    }
}
