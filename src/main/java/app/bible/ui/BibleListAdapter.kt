/*
 * Shows a list of Bible entries in a RecyclerView by inflating one card per row and binding it
 * through BibleViewHolder. Taps are sent to the listener given at construction, together with the
 * tapped entity.
 */
package app.bible.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bible.BibleEntity
import au.org.vision.R
import java.util.ArrayList

class BibleListAdapter(private val itemClickListener: (BibleEntity) -> Unit): RecyclerView.Adapter<BibleViewHolder>() {

    private var items: ArrayList<BibleEntity?> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BibleViewHolder {
        val itemView =  LayoutInflater.from(parent.context).inflate(R.layout.item_biblelist_card, parent, false)
        return BibleViewHolder(itemView)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: ArrayList<BibleEntity?>) {
        // The caller's list is kept by reference, not copied.
        this.items = value
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * The first item is the now playing item
     */
    override fun onBindViewHolder(holder: BibleViewHolder, position: Int) {
        val model = items[position]
        // A null entry keeps its row but is not bound, so it shows whatever the inflated or
        // recycled holder already held. The position is passed on so the holder can mark row 0.
        model?.let { holder.bind(it, itemClickListener, position)
        }
    }

    override fun getItemCount(): Int = items.size
}
