/*
 * Builds view holders and resolves view types for a show profile list made of one header type and
 * one episode item type. A view type index equal to the header's index yields a
 * ShowProfileHeaderViewHolder with the subscribe callback. Every other index yields a
 * PodcastViewHolder carrying the click helper, playlist flags and download lambdas. The type for a
 * model comes from the model's own viewType.
 */
package app.podcast.profile

import android.view.View
import app.click.ClickHelper
import app.recycler.BaseServiceBinder
import app.recycler.ViewHolderFactory
import app.recycler.ViewModel
import app.recycler.ViewType

class PodcastViewHolderFactory(
    private val onSubscribeClick: (showId: Long, firebaseTopic: String?, shouldSubscribe: Boolean) -> Boolean,
    private val clickHelper: ClickHelper,
    private val isPlaylistFeatureOn: Boolean,
    private val isPlaylistSeeAll: Boolean,
    private val startDownload: (url: String, title: String, episodeId: String) -> Unit,
    private val cancelDownload: (episodeId: String) -> Unit,
    private val checkFileAvailable: (url: String, episodeId: String) -> Boolean

) : ViewHolderFactory<ViewModel, BaseServiceBinder, ViewType> {
    fun getHeaderType(): ViewType.Header = ShowHeaderType

    fun createHeaderViewHolder(view: View): BaseServiceBinder =
        ShowProfileHeaderViewHolder(view, onSubscribeClick)


    fun getItemType(): ViewType.Item = PodcastItemType

    fun createViewHolder(view: View): BaseServiceBinder =
        PodcastViewHolder(
            view,
            clickHelper,
            isPlaylistFeatureOn,
            isPlaylistSeeAll,
            startDownload,
            cancelDownload,
            checkFileAvailable
        )

    /**
     * Any index other than the header's maps to the item type, so unknown indexes get item
     * holders.
     */
    override fun getViewType(viewTypeIndex: Int): ViewType =
        if (viewTypeIndex == getHeaderType().index) getHeaderType() else getItemType()

    override fun getViewTypeForModel(model: ViewModel): ViewType = model.viewType

    override fun createViewHolder(view: View, viewTypeIndex: Int): BaseServiceBinder =
        if (viewTypeIndex == getHeaderType().index) createHeaderViewHolder(view) else createViewHolder(view)
}
