/*
 * Maps carousel items to view types and builds the holder for a view type index. The click helper
 * goes to the shows and episode holders, and the download callbacks go only to the episode holder.
 */
package app.carousel

import android.view.View
import app.click.ClickHelper
import app.recycler.ViewHolderFactory

class CarouselViewHolderFactory(private val clickHelper: ClickHelper, private val startDownload: (String, String, String) -> Unit, private val cancelDownload: (String) -> Unit, private val checkFileAvailable: (String, String) -> Boolean)  : ViewHolderFactory<CarouselItem, CarouselViewHolder<CarouselItem>, SearchItemType> {
    override fun getViewTypeForModel(model: CarouselItem): SearchItemType {
        return model.viewType

    }
    override fun getViewType(viewTypeIndex: Int): SearchItemType {
         return SearchItemType.fromIndex(viewTypeIndex)
    }

    override fun createViewHolder(view: View, viewTypeIndex: Int): CarouselViewHolder<CarouselItem> {
        val viewType = getViewType(viewTypeIndex)
        // The unchecked cast widens each holder, typed to one subtype, to the common CarouselItem
        // holder type the adapter works with.
        return when (viewType){
             SearchItemType.FirstItemType -> CarouselViewHolder.ShowsCarouselViewHolder(view, clickHelper)
            SearchItemType.SecondItemType -> CarouselViewHolder.EmptyViewHolder(view)
            SearchItemType.ThirdItemType -> CarouselViewHolder.EpisodeViewHolder(view,clickHelper, startDownload, cancelDownload, checkFileAvailable)
        } as CarouselViewHolder<CarouselItem>
    }


}
