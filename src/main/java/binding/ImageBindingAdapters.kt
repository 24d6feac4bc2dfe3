/*
 * Binding helpers that push an image URL, a drawable resource or a list of models into views. The
 * list path runs from bindRecyclerItems to bindItems, which hands the list to the view's adapter.
 */
package binding

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import ui.recycler.IdentityModel
import ui.recycler.ModelListAdapter
import app.ui2.loadImageCrop

open class ImageBindingAdapters {
    fun loadImage(imageView: ImageView, url: String?) {
        if (url != null) {
            imageView.loadImageCrop(url)
        } else {
            imageView.setImageDrawable(null)
        }
    }

    fun bindItems(adapter: RecyclerView.Adapter<*>?, list: List<IdentityModel>?) {
        try {
            @Suppress("UNCHECKED_CAST")
            val modelListAdapter = adapter as? ModelListAdapter<IdentityModel, *>
            modelListAdapter?.submitList(list)
        } catch (e: Exception) {
            Timber.d(e, "While using binding adapter for %s", adapter)
        }
    }

    fun bindRecyclerItems(view: RecyclerView?, list: List<IdentityModel>?) {
        bindItems(view?.adapter, list)
    }

    fun setImageRes(imageView: ImageView, drawableRes: Int?) {
        // A null resource is passed on as id 0.
        imageView.setImageResource(drawableRes ?: 0)
    }
}
