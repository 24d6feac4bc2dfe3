package ui.recycler

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui2.toVisibility

abstract class ModelViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    // Sets the text and hides the view when the text is blank; unchanged text is skipped
    fun TextView?.setTextOrHide(sequence: CharSequence?) {
        if (this?.text == sequence) return

        // Null or blank text hides the view, but the text is still assigned.
        this?.visibility = (sequence?.isNotBlank() ?: false).toVisibility()
        this?.text = sequence
    }

    /**
     * model is null when the adapter could not fetch the item at that position.
     */
    abstract fun bind(model: T?)
}
