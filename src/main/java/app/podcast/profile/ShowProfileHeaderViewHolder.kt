/*
 * Shows a show profile header: title, subtitle, show time, collapsible description, image and a
 * subscribe or unsubscribe button. Child views are looked up once at construction. Each bind fills
 * them from a ShowProfileHeaderModel and reinstalls the button listeners, which report the show
 * id, topic and wanted subscription state through the constructor callback.
 */
package app.podcast.profile

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.recycler.BaseServiceBinder
import app.recycler.ViewModel
import app.resources.ViewIds
import app.ui2.ImageLoader
import app.ui2.hide
import app.ui2.show
import com.lormeria.faraday.view.collapsibletext.CollapsibleTextView

class ShowProfileHeaderViewHolder(
    view: View,
    private val onSubscribeClick: (showId: Long, firebaseTopic: String?, shouldSubscribe: Boolean) -> Boolean
) : BaseServiceBinder(view) {

    private val imageView = view.findViewById<ImageView>(ViewIds.showImage)

    private val subscribeButton = view.findViewById<Button>(ViewIds.subscribeButton)

    private val unsubscribeButton = view.findViewById<Button>(ViewIds.unsubscribeButton)

    private val titleView = view.findViewById<TextView>(ViewIds.showTitle)

    private val subtitleView = view.findViewById<TextView>(ViewIds.showSubtitle)

    private val showTimeView = view.findViewById<TextView>(ViewIds.showTime)

    private val descriptionView = view.findViewById<CollapsibleTextView>(ViewIds.showDescription)

    override fun bind(e: ViewModel?) {
        // A null or non-header model is replaced by a default ShowProfileHeaderModel, so every
        // view is still refilled.
        val model = e as? ShowProfileHeaderModel ?: ShowProfileHeaderModel()
        bindModel(model)
    }

    fun bindModel(model: ShowProfileHeaderModel) {
        with(model) {
            titleView.setTextOrHide(title)
            subtitleView.setTextOrHide(subtitle)
            showTimeView.setTextOrHide(showTime)
            descriptionView.setText(showDescription)
            // Runs after setText so the more layout is updated for the new description.
            descriptionView.updateMoreLayout()
            updateSubscribeButtons(isSubscribed)

            // Listeners are reset on every bind so a recycled holder reports the current model's
            // show id and topic.
            subscribeButton.setOnClickListener {

                onSubscribeClick(model.showId, firebaseTopic, true)
            }
            unsubscribeButton.setOnClickListener {
                onSubscribeClick(model.showId, firebaseTopic, false)
            }

            ImageLoader.loadImage(imageView, imageUrl)
        }
    }

    private fun updateSubscribeButtons(isSubscribed: Boolean) {
        when (isSubscribed) {
            true -> {
                unsubscribeButton.show()
                // INVISIBLE keeps the subscribe button's layout space while the unsubscribe button
                // is shown.
                subscribeButton.visibility = View.INVISIBLE

            }
            false -> {
                unsubscribeButton.hide()
                subscribeButton.show()

            }
        }
    }
}
