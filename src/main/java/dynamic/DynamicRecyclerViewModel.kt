package dynamic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ui.recycler.IdentityModel

abstract class DynamicRecyclerViewModel<V : View> : IdentityModel() {
    @JvmField
    var view: V? = null

    @JvmField
    var bound: Boolean = false

    abstract fun bind(view: V?)

    abstract fun createView(context: Context): V

    /**
     * Data-class subclasses with equal fields share an id and a view type.
     */
    open fun getStableId() = hashCode().toLong()

    open fun getViewType(): Int = hashCode()

    open fun createLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    open fun isBound() = bound

    /**
     * Creates a view for the UI model, keeps it and binds the model to it.
     *
     * @param context Context to be used
     */
    fun createAndBind(context: Context): V {
        val boundView: V = createView(context)
        view = boundView
        bind(boundView)
        return boundView
    }

    open fun inflateLayout(context: Context, layoutResId: Int): View {
        // With a null root, layout_* attributes on the layout's root are not applied.
        return LayoutInflater.from(context)
            .inflate(layoutResId, null, false)
    }

    /**
     * Takes over the view of [lastUsedModel] and binds this model to it.
     */
    @Suppress("unchecked_cast")
    open fun reuseViewFrom(lastUsedModel: DynamicRecyclerViewModel<out View>?): View? {
        val lastView: View? = lastUsedModel?.view as? View
        // The cast is not checked at runtime, so the old view must really be a V. If the last
        // model has no view, bind receives null.
        view = lastView as V?
        bind(view)
        return view
    }

    @Suppress("unchecked_cast")
    fun asViewModel(): DynamicRecyclerViewModel<out View> = this
}
