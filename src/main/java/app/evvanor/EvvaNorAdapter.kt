/*
 * Fills a layout with four fixed card slots from a list of models, one model per slot by list
 * position. createView inflates the layout and caches each slot's card, container, icon and title
 * views, plus the Context, in fields. bind then walks the models and hands each one with its index
 * to bindModelAt. That method sets the matching slot's title, background tint, image, stroke and
 * click handler. createView has to run first: until then every cached field is null, and the safe
 * calls in bindModelAt quietly do nothing.
 */
package app.evvanor

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.AnalyticsConstants
import app.click.ClickHelper
import app.notification2.AudioNotificationDataStreaming
import app.player.DimensionUtils
import app.podcast2.HomeCardItem
import com.google.android.material.card.MaterialCardView
import ui.ids.LayoutIds
import ui.ids.ViewIds
import app.ui2.ImageLoader
import dynamic.DynamicRecyclerViewModel
import ui.resources.ColorResources
import logging.Logger

/**
 * The models list is fixed at construction, and bind reads it again on every call. clickHelper
 * receives every card tap.
 */
class EvvaNorAdapter(
    private val models: List<EvvaNorModel>,
    private val clickHelper: ClickHelper
) : DynamicRecyclerViewModel<View>() {

    /**
     * Holds the data for one card: the audio data supplies the title text and the icon
     * description, todayImage supplies the icon, tintColor supplies the card background, and
     * isPlayingLiveStream picks the stroke style. rectangleImage is not read in this class.
     */
    data class EvvaNorModel(
        val audioNotificationData: AudioNotificationDataStreaming?,
        val isPlayingLiveStream: Boolean?,
        val rectangleImage: String?,
        val todayImage: String?,
        val tintColor: String?
    ) : HomeCardItem.CardModel(AnalyticsConstants.EvvaNorType)

    /**
     * Set in createView and used only to reach resources and convert stroke widths in bindModelAt;
     * while it is null, the stroke steps are skipped.
     */
    private var context: Context? = null

    /**
     * Slot views are grouped by position, from first to fourth, and match index 0 to 3 in
     * bindModelAt. The container fields are filled in createView, but bindModelAt never reads
     * them.
     */
    private var firstCard: MaterialCardView? = null
    private var secondCard: MaterialCardView? = null
    private var thirdCard : MaterialCardView? = null
    private var fourthCard : MaterialCardView? = null

    private var firstContainer : LinearLayout? = null
    private var secondContainer : LinearLayout? = null
    private var thirdContainer : LinearLayout? = null
    private var fourthContainer : LinearLayout? = null

    private var firstIcon : ImageView? = null
    private var secondIcon : ImageView? = null
    private var thirdIcon : ImageView? = null
    private var fourthIcon : ImageView? = null

    private var firstTitle : TextView? = null
    private var secondTitle : TextView? = null
    private var thirdTitle : TextView? = null
    private var fourthTitle : TextView? = null

    /**
     * The view argument is ignored, and binding goes through the cached fields. An empty list
     * binds nothing and leaves every slot as the layout inflated it.
     */
    override fun bind(view: View?) {
        if (models.isNotEmpty()) {
            // A list with five or more models reaches bindModelAt for index 4 and up, but no
            // branch matches those, so only the first four are shown.
            models.forEachIndexed { index, model ->
                bindModelAt(model, index)
            }
        }
    }

    /**
     * Caches sixteen views by id, four per slot, and stores the Context. This gives bind and
     * bindModelAt what they need without further lookups.
     */
    override fun createView(context: Context): View {
        val view: View = inflateLayout(context, LayoutIds.listen_live)
        this.context = context
        firstCard = view.findViewById(ViewIds.card_one)
        firstContainer = view.findViewById(ViewIds.container_one)
        firstIcon = view.findViewById(ViewIds.icon_one)
        firstTitle = view.findViewById(ViewIds.title_one)

        secondCard = view.findViewById(ViewIds.card_two)
        secondContainer = view.findViewById(ViewIds.container_two)
        secondIcon = view.findViewById(ViewIds.icon_two)
        secondTitle = view.findViewById(ViewIds.title_two)

        thirdCard = view.findViewById(ViewIds.card_three)
        thirdContainer = view.findViewById(ViewIds.container_three)
        thirdIcon = view.findViewById(ViewIds.icon_three)
        thirdTitle = view.findViewById(ViewIds.title_three)

        fourthCard = view.findViewById(ViewIds.card_four)
        fourthContainer = view.findViewById(ViewIds.container_four)
        fourthIcon = view.findViewById(ViewIds.icon_four)
        fourthTitle = view.findViewById(ViewIds.title_four)

        return view
    }

    /**
     * Each of the four branches runs the same steps on its own slot's views. A change to one
     * branch must be copied to the other three.
     */
    private fun bindModelAt(model: EvvaNorModel, modelIndex: Int) {
        Logger.debug("EvvaNor --> model at index $modelIndex is: $model")

        // Index 0 goes to the first slot, 1 to the second, and so on. Any other index matches no
        // branch and changes nothing.
        when (modelIndex) {
            0 -> {
                // Makes the slot visible when it gets a model; nothing in this class sets a slot
                // back to hidden.
                firstCard?.visibility = View.VISIBLE
                // The subtitle is used both as the visible text and as the spoken description, so
                // screen readers hear what is shown.
                firstTitle?.text = model.audioNotificationData?.subtitle
                firstTitle?.contentDescription = model.audioNotificationData?.subtitle

                val color: String? = model.tintColor
                // A null or empty tint skips the parse step, so the card keeps whatever background
                // it already had.
                if (!color.isNullOrEmpty()) {
                    // Color.parseColor accepts forms such as "#FF0000" or "#80FF0000". A string
                    // like "red-ish" throws, and the catch logs the failure and leaves the
                    // background unchanged.
                    try {
                        firstCard?.setCardBackgroundColor(Color.parseColor(color))
                    }
                    catch (e: Throwable) {
                        Logger.error(e, "While parsing color from string %s", model.tintColor)
                    }
                }

                val imageUrl: String? = model.todayImage
                // The icon always loads todayImage. A null URL is passed on to ImageLoader as it
                // is.
                firstIcon?.let { ImageLoader.loadImage(it, imageUrl) }
                // The icon's description comes from the title, while the text view shows the
                // subtitle.
                firstIcon?.contentDescription =
                    model.audioNotificationData?.title ?: null
                // Only an explicit true counts as playing; both false and null take the else
                // branch.
                if(model.isPlayingLiveStream == true){
                    context?.let{
                        // A 1 dp stroke in the playing colour marks the card that is live.
                        firstCard?.strokeWidth = DimensionUtils.dpToPx(1F, it)
                        firstCard?.setStrokeColor(
                            it.resources.getColor(
                                ColorResources.stroke_playing
                            )
                        )
                    }
                }
                else
                {
                    context?.let {
                        // The idle branch sets the width to 0 and also resets the colour, so a
                        // card that was bound as playing before loses its outline.
                        firstCard?.strokeWidth = DimensionUtils.dpToPx(0F, it)
                        firstCard?.setStrokeColor(
                            it.resources.getColor(
                                ColorResources.stroke_idle
                            )
                        )
                    }
                }

                // The listener captures this model, so a tap reports the data from the latest bind
                // wrapped in a CarouselV2CardPayload. Each bind replaces the earlier listener.
                firstCard?.setOnClickListener {
                    clickHelper.onItemClick(
                        HomeCardItem.CarouselV2CardPayload(model)
                    )
                }
            }
            // Same steps as index 0, applied to the second slot's views.
            1 -> {
                secondCard?.visibility = View.VISIBLE
                secondTitle?.text = model.audioNotificationData?.subtitle
                secondTitle?.contentDescription = model.audioNotificationData?.subtitle

                val color: String? = model.tintColor
                if (!color.isNullOrEmpty()) {
                    try {
                        secondCard?.setCardBackgroundColor(Color.parseColor(color))
                    }
                    catch (e: Throwable) {
                        Logger.error(e, "While parsing color from string %s", model.tintColor)
                    }
                }

                val imageUrl: String? = model.todayImage
                secondIcon?.let { ImageLoader.loadImage(it, imageUrl) }
                secondIcon?.contentDescription =
                    model.audioNotificationData?.title ?: null
                if(model.isPlayingLiveStream == true){
                    context?.let{
                        secondCard?.strokeWidth = DimensionUtils.dpToPx(1F, it)
                        secondCard?.setStrokeColor(
                            it.resources.getColor(
                                ColorResources.stroke_playing
                            )
                        )
                    }
                }
                else
                {
                    context?.let {
                        secondCard?.strokeWidth = DimensionUtils.dpToPx(0F, it)
                        secondCard?.setStrokeColor(
                            it.resources.getColor(
                                ColorResources.stroke_idle
                            )
                        )
                    }
                }

                secondCard?.setOnClickListener {
                    clickHelper.onItemClick(
                        HomeCardItem.CarouselV2CardPayload(model)
                    )
                }
            }
            // Same steps as index 0, applied to the third slot's views.
            2 -> {
                thirdCard?.visibility = View.VISIBLE
                thirdTitle?.text = model.audioNotificationData?.subtitle
                thirdTitle?.contentDescription = model.audioNotificationData?.subtitle

                val color: String? = model.tintColor
                if (!color.isNullOrEmpty()) {
                    try {
                        thirdCard?.setCardBackgroundColor(Color.parseColor(color))
                    }
                    catch (e: Throwable) {
                        Logger.error(e, "While parsing color from string %s", model.tintColor)
                    }
                }

                val imageUrl: String? = model.todayImage
                thirdIcon?.let { ImageLoader.loadImage(it, imageUrl) }
                thirdIcon?.contentDescription =
                    model.audioNotificationData?.title ?: null
                if(model.isPlayingLiveStream == true){
                    context?.let{
                        thirdCard?.strokeWidth = DimensionUtils.dpToPx(1F, it)
                        thirdCard?.setStrokeColor(
                            it.resources.getColor(
                                ColorResources.stroke_playing
                            )
                        )
                    }
                }
                else
                {
                    context?.let {
                        thirdCard?.strokeWidth = DimensionUtils.dpToPx(0F, it)
                        thirdCard?.setStrokeColor(
                            it.resources.getColor(
                                ColorResources.stroke_idle
                            )
                        )
                    }
                }

                thirdCard?.setOnClickListener {
                    clickHelper.onItemClick(
                        HomeCardItem.CarouselV2CardPayload(model)
                    )
                }
            }
            // Same steps as index 0, applied to the fourth and last slot; any later models are not
            // shown.
            3 -> {
                fourthCard?.visibility = View.VISIBLE
                fourthTitle?.text = model.audioNotificationData?.subtitle
                fourthTitle?.contentDescription = model.audioNotificationData?.subtitle

                val color: String? = model.tintColor
                if (!color.isNullOrEmpty()) {
                    try {
                        fourthCard?.setCardBackgroundColor(Color.parseColor(color))
                    }
                    catch (e: Throwable) {
                        Logger.error(e, "While parsing color from string %s", model.tintColor)
                    }
                }

                val imageUrl: String? = model.todayImage
                fourthIcon?.let { ImageLoader.loadImage(it, imageUrl) }
                fourthIcon?.contentDescription =
                    model.audioNotificationData?.title ?: null
                if(model.isPlayingLiveStream == true){
                    context?.let{
                        fourthCard?.strokeWidth = DimensionUtils.dpToPx(1F, it)
                        fourthCard?.setStrokeColor(
                            it.resources.getColor(
                                ColorResources.stroke_playing
                            )
                        )
                    }
                }
                else
                {
                    context?.let {
                        fourthCard?.strokeWidth = DimensionUtils.dpToPx(0F, it)
                        fourthCard?.setStrokeColor(
                            it.resources.getColor(
                                ColorResources.stroke_idle
                            )
                        )
                    }
                }

                fourthCard?.setOnClickListener {
                    clickHelper.onItemClick(
                        HomeCardItem.CarouselV2CardPayload(model)
                    )
                }

            }
        }

    }

    /**
     * Adds nothing and returns the parent's layout params unchanged.
     */
    override fun createLayoutParams(): FrameLayout.LayoutParams {
        return super.createLayoutParams()
    }
}
