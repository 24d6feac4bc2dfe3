package app.today

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.click.ClickPayload
import app.pager.SlidePageTransformer
import app.click.model.ClickEvents
import app.resources.LayoutResources
import app.resources.ViewIds
import ui.recycler.IdentityModel
import ui.recycler.ModelDiffCallback
import app.ui2.ImageLoader
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import dynamic.DynamicRecyclerViewModel

/**
 * A carousel row showing a ViewPager2 of cards, fed through a ListAdapter that diffs successive
 * lists.
 */
class PodcastCarouselItem(
    val list: List<PagerModel>,
    onItemClick: (ClickPayload) -> Unit,
) : DynamicRecyclerViewModel<View>() {

    /**
     * One adapter per item, shared by the pager built in createView and every later bindView.
     */
    private val pagerAdapter: PagerAdapter = PagerAdapter(onItemClick)

    override fun bindView(view: View?) {
        pagerAdapter.submitList(list)

        // An empty list hides the whole row instead of showing an empty pager.
        if (list.isEmpty()) {
            view?.hide()
        } else {
            view?.show()
        }
    }

    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context)
            .inflate(LayoutResources.pagerCarousel, null, false)
        setupPager(view)
        return view
    }

    fun setupPager(view: View) {
        val pager: ViewPager2 = view.findViewById(ViewIds.pager)
        pager.setPageTransformer(SlidePageTransformer())
        pager.setClipToPadding(false)
        pager.setClipChildren(false)
        // With clipping off and one offscreen page kept, neighbouring pages stay laid out and can
        // show in the padding.
        pager.setOffscreenPageLimit(1)
        pager.adapter = pagerAdapter
    }

    /**
     * Equal when the lists are equal, so a rebuilt item with the same cards counts as unchanged.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is PodcastCarouselItem
                && this.list == other.list
    }

    class PagerAdapter(val onItemClick: (ClickPayload) -> Unit) :
        ListAdapter<PagerModel, PagerViewHolder>(ModelDiffCallback<PagerModel>()) {

        override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
            return PagerViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutResources.pagerItem, parent, false),
                onItemClick
            )
        }
    }

    class PagerViewHolder(view: View, val onItemClick: (ClickPayload) -> Unit) :
        RecyclerView.ViewHolder(view) {

        private val container: View = view.findViewById(ViewIds.pagerItemContainer)

        private val imageView: ImageView = view.findViewById(ViewIds.pagerItemImage)
        private val labelView: TextView = view.findViewById(ViewIds.pagerItemLabel)
        private val titleView: TextView = view.findViewById(ViewIds.pagerItemTitle)
        private val subtitleView: TextView = view.findViewById(ViewIds.pagerItemSubtitle)

        fun bind(model: PagerModel?) {
            this.titleView.text = model?.title
            this.subtitleView.text = model?.subtitle
            this.labelView.text = model?.label
            // A null model gives a null tint list, which removes any tint from an earlier bind.
            this.labelView.backgroundTintList = model?.labelBackgroundColor?.let { ColorStateList.valueOf(it) }
            ImageLoader.loadImage(imageView, model?.imgUrl)
            // The listener is replaced on every bind, so a recycled holder reports the model it
            // now shows.
            container.setOnClickListener {
                onPagerItemClicked(model, this, it)
            }
        }

        private fun onPagerItemClicked(model: PagerModel?, holder: PagerViewHolder, view: View) {
            // The model may be null and is passed on as is inside ClickPager.
            holder.onItemClick.invoke(ClickAction.ClickPager(model))
        }
    }

    data class PagerModel(
        val episodeId: Long?,
        val contentUrl: ClickEvents.ContentUrl?,
        val showId: Long?,
        val title: String,
        val subtitle: String,
        val imgUrl: String,
        val label: String?,
        val labelBackgroundColor: Int
    ) : IdentityModel()
}
