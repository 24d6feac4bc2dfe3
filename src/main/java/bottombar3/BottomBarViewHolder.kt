/*
 * Renders one bottom bar entry into an inflated item view. Every child view is looked up once and
 * treated as optional, so a layout without one of them skips that part. bind fills in the text,
 * colours, scale, selection indicator and badge, then hands off to the resource or URL icon path.
 * Both paths tint the icon with the selected or unselected colour from the bar attributes.
 */
package bottombar3

import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lormeria.hall.bottombar.BottomBarView
import logging.Logger
import resources.ViewIds
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

internal class BottomBarViewHolder(view: View, private val bottomBarAttributes: BottomBarView.BottomBarAttributes) : RecyclerView.ViewHolder(view) {

    private val context = view.context
    private val container = view.findViewById<View?>(ViewIds.container)
    private val iconContainer = view.findViewById<ViewGroup?>(ViewIds.iconContainer)
    private val label = view.findViewById<TextView?>(ViewIds.label)
    private val icon = view.findViewById<ImageView?>(ViewIds.icon)
    private val badgeIcon = view.findViewById<ImageView?>(ViewIds.badgeIcon)
    private val selectionIndicator = view.findViewById<ImageView?>(ViewIds.selectionIndicator)

    fun bind(adapterModel: BottomBarAdapter.AdapterViewModel, onSelect: ((model: BottomBarItem) -> Unit)?) {
        val (isSelected, model) = adapterModel
        // The listener is replaced on each bind, so a recycled view reports its current model.
        container?.setOnClickListener(ClickListener(onSelect, model))

        // An IconItem without nameRes gets an empty label.
        label?.text = when (model) {
            is BottomBarItem.IconItem -> model.nameRes?.let { context.getString(it) } ?: ""
            is BottomBarItem.UrlItem -> model.name
        }
        label?.setTextColor(tintColorFor(isSelected))

        icon?.scaleX = model.scaleAsset
        icon?.scaleY = model.scaleAsset

        selectionIndicator?.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE

        badgeIcon?.let {

            // The badge shows only when it is flagged visible and has a colour. Otherwise it is
            // INVISIBLE, so it still takes up space.
            it.visibility = when {
                model.badgeColorRes == null -> View.INVISIBLE
                !model.isBadgeVisible -> View.INVISIBLE
                else -> View.VISIBLE
            }
        }
        if (model.isBadgeVisible && model.badgeColorRes != null) {
            model.badgeColorRes?.let { colorRes ->
                val tint = ColorStateList.valueOf(context.resources.getColor(colorRes))
                badgeIcon?.imageTintList = tint
            }
        }

        when (model) {
            is BottomBarItem.IconItem -> bindIconItem(model, isSelected)
            is BottomBarItem.UrlItem -> bindUrlItem(model, isSelected)
        }
    }

    private fun bindIconItem(item: BottomBarItem.IconItem, isSelected: Boolean) {
        // The selected drawable is used only when the row is selected and such a drawable exists;
        // otherwise drawableRes is used.
        val iconRes = if (isSelected && item.drawableResSelected != null) item.drawableResSelected else item.drawableRes
        // mutate keeps the tint from changing other users of the same drawable.
        context.getDrawable(iconRes)?.mutate()?.let { drawable ->
            if (item.isApplyTint) drawable.setTint(tintColorFor(isSelected))
            icon?.setImageDrawable(drawable)
        }
    }

    private fun bindUrlItem(item: BottomBarItem.UrlItem, isSelected: Boolean) {
        val density = Resources.getSystem().displayMetrics.density
        // Converts 24 dp to pixels with the system density; for example, density 3.0 gives 72 px.
        val iconSize = (24 * density).toInt()

        Picasso.get()
            .load(item.imageUrl)
            .resize(iconSize, iconSize)
            .centerInside()
            .into(icon, object : Callback {
                override fun onSuccess() {
                    // The tint is applied only after the image has loaded, and URL items are
                    // always tinted.
                    icon?.drawable?.setTint(tintColorFor(isSelected))
                }

                override fun onError(e: Exception) {
                    // A failed load is only logged.
                    Logger.d(e, "While loading bottom bar image")
                }
            })
    }

    private fun tintColorFor(selected: Boolean) = when (selected) {
        true -> bottomBarAttributes.selectedColor
        false -> bottomBarAttributes.unselectedColor
    }

    /**
     * Passes the bound item, not the view, to the callback. A null callback makes clicks do
     * nothing.
     */
    internal class ClickListener(private val listener: ((model: BottomBarItem) -> Unit)?, private val item: BottomBarItem) : View.OnClickListener {
        override fun onClick(view: View) {
            listener?.invoke(item)
        }
    }

    companion object {

    }
}
