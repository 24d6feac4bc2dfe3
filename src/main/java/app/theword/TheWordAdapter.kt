/*
 * Recycler adapter for word-of-the-day entries. Each UI model wraps the server response together
 * with its click target and a display date. Each holder writes title, scripture, description and
 * date into an inflated item binding and passes the model's URL to the adapter's callback on
 * click.
 */
package app.theword

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemViewBinding
import app.click.model.ClickEvents as ContentUrl
import com.lormeria.vision.core_data.domain.server.WordOfTheDayResponse
import ui.recycler.IdentityModel
import ui.recycler.ModelListAdapter
import ui.recycler.ModelViewHolder

class TheWordAdapter(val onClick: (ContentUrl.WebUrl) -> Unit) :
    ModelListAdapter<TheWordAdapter.TheWordUiModel, TheWordAdapter.TheWordViewHolder>() {
    /**
     * Every view type inflates the same item layout and shares the adapter's single click
     * callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TheWordViewHolder =
        TheWordViewHolder(
            binding = ItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), onClickListener = onClick
        )

    data class TheWordUiModel(
        val response: WordOfTheDayResponse,
        val contentUrl: ContentUrl.WebUrl,
        val date: String?
    ) : IdentityModel()

    class TheWordViewHolder(
        private val binding: ItemViewBinding,
        private val onClickListener: (ContentUrl.WebUrl) -> Unit
    ) : ModelViewHolder<TheWordUiModel>(binding.root) {

        // With a null model, the title, description and date texts are set to null and clicks do
        // nothing.
        override fun bind(model: TheWordUiModel?) {
            binding.titleFour.text = model?.response?.title
            binding.titleOne.setTextOrHide(model?.response?.scripture)
            binding.titleThree.text = model?.response?.description
            binding.titleTwo.text = model?.date
            // The listener is replaced on every bind, so a recycled holder reports the URL of the
            // model it currently shows.
            binding.root.setOnClickListener {
                model?.contentUrl?.let { url -> onClickListener(url) }
            }
        }
    }
}
