/*
 * Decides, each time a model arrives, whether to leave the row alone, bind the new model onto the
 * previous model's view, or build a new view. The choice compares the new model with the one kept
 * in the model field, using the adapter's DiffCallback.
 */
package dynamic

import android.view.View
import android.widget.FrameLayout
import logging.Logger
import ui.recycler.ModelViewHolder

internal open class DynamicViewHolder(
    val view: FrameLayout,
    val diffUtil: DynamicRecyclerViewAdapter.DiffCallback
) :
    ModelViewHolder<DynamicRecyclerViewModel<out View>>(view) {
    @JvmField
    var model: DynamicRecyclerViewModel<out View>? = null

    @Suppress("unchecked_cast")
    override fun bind(model: DynamicRecyclerViewModel<out View>?) {
        val lastUsedModel = this.model
        // With no previous model, or a null new model, only a fresh build remains; a null model
        // empties the row.
        if (model != null && lastUsedModel != null) {
            // Equal models skip all work; equal view types with both models bound reuse the old
            // view.
            if (diffUtil.areItemsTheSame(lastUsedModel, model)) {
                noBindNoBuild(model)
            } else if (diffUtil.areContentsTheSame(lastUsedModel, model) &&
                lastUsedModel.isBound() &&
                model.isBound()
            ) {
                bindWithoutBuild(model)
            } else {
                buildAndBindView(model)
            }
        } else {
            buildAndBindView(model)
        }
    }

    open fun buildAndBindView(newModel: DynamicRecyclerViewModel<out View>?) {
        Logger.log(
            "Today optimization 3: build bind no reuse for %s - %s (new model is %s)",
            bindingAdapterPosition,
            itemViewType,
            newModel?.javaClass?.simpleName
        )
        model = newModel
        // The old child is removed before the new one is added.
        view.removeAllViews()
        if (newModel != null) {
            val context = view.context
            view.addView(newModel.createAndBind(context))
        }
        // A null model sets the row's layout params to null.
        view.layoutParams = newModel?.createLayoutParams()
    }

    open fun bindWithoutBuild(newModel: DynamicRecyclerViewModel<out View>?) {
        Logger.log(
            "Today optimization 2: build reuse but no bind reuse for %s - %s (new model is %s)",
            bindingAdapterPosition,
            itemViewType,
            newModel?.javaClass?.simpleName
        )

        // Bind the new model to the view of the last used model instead of building a new one.
        if (newModel != null) {
            // This must run before model is replaced, because it reads the old model's view.
            newModel.reuseViewFrom(model)
        }
        model = newModel
    }

    open fun noBindNoBuild(model: DynamicRecyclerViewModel<out View>?) {
        Logger.log(
            "Today optimization 1: Same model item and contents! Bind reuse %s %s",
            bindingAdapterPosition,
            model?.javaClass?.simpleName
        )
    }
}
