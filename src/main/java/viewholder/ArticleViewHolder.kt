/*
 * Binds a ContentModel.RecipesModel to a view with a title, an image and a clickable container,
 * and forwards the model's url to the click callback.
 */
package viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.click.model.ClickEvents
import app.events.ResIds
import app.home.model.ContentModel
import ui.recycler.ModelViewHolder
import app.ui2.loadImage

class ArticleViewHolder(
    view: View,
    private val contentUrlClick: (event: ClickEvents?) -> Unit
) : ModelViewHolder<ContentModel.RecipesModel>(view) {

    private val container = view.findViewById<View>(ResIds.articleContainer)
    private val titleView = view.findViewById<TextView>(ResIds.articleTitle)
    private val imgView = view.findViewById<ImageView>(ResIds.articleImage)

    /**
     * A null model still binds: the title gets null, the image gets an empty URL, and clicks pass
     * null.
     */
    override fun bind(model: ContentModel.RecipesModel?) {
        titleView.setTextOrHide(model?.title)
        imgView.loadImage(model?.imageUrl.orEmpty())
        container.setOnClickListener { contentUrlClick(model?.url) }
    }
}
