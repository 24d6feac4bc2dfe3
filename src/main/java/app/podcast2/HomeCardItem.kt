package app.podcast2

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.notification2.AudioNotificationDataStreaming
import app.click.ClickPayloadContentUrl
import app.click.ClickPayload
import app.click.model.ClickEvents
import dynamic.DynamicRecyclerViewModel

/**
 * Cards take their view type, layout and optional model from here, and count as equal to a
 * CardModel only when their model equals it.
 */
abstract class HomeCardItem(
    val layoutRes: Int,
    val model: CardModel? = null
) : DynamicRecyclerViewModel<View>() {

    /**
     * Cards built on the same layout report the same view type.
     */
    override fun getViewType(): Int = layoutRes

    abstract val marginEnd: Int

    override fun createView(context: Context): View {
        val view = inflateLayout(context, layoutRes)
        // If the inflated root is not a ViewGroup, it is returned as it is and bindViews is never
        // called. Turning clipping off lets children draw outside the card's bounds and padding.
        return (view as? ViewGroup)?.apply {
            clipChildren = false
            clipToPadding = false

            bindViews(this)
        } ?: view
    }

    override fun createLayoutParams(): FrameLayout.LayoutParams {
        return super.createLayoutParams().apply {
            // The qualifier is needed because inside apply, marginEnd alone names the layout
            // params' own field.
            marginEnd = this@HomeCardItem.marginEnd
            // Width is forced to wrap content whatever the base params set.
            width = FrameLayout.LayoutParams.WRAP_CONTENT
        }
    }

    abstract fun bindViews(view: View)

    fun createAudioEvent(audioData: AudioNotificationDataStreaming): ClickPayloadContentUrl {
        return ClickPayloadContentUrl(
            ClickEvents.ContentUrl(
                audioData.audioUrl,
                audioData
            )
        )
    }

    fun createWebViewEvent(url: String, webViewTitle: String): ClickPayloadContentUrl {
        return ClickPayloadContentUrl(
            ClickEvents.WebUrl(url, webViewTitle)
        )
    }

    // A card counts as equal to the model it was built from.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is HomeCardItem) return model != null && model == other.model
        return if (other is CardModel) model?.equals(other) == true else false
    }

    override fun hashCode(): Int = model?.hashCode() ?: System.identityHashCode(this)

    open class CardModel(@SuppressLint("SupportAnnotationUsage") open val analyticsName: Int?)

    data class CarouselV2CardPayload(val model: CardModel) : ClickPayload()
}
