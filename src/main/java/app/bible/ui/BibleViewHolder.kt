/*
 * Fills one Bible list card with a chapter title, the book name and a fixed image, and shows a
 * now-playing label on the first row only. The duration view is hidden but still keeps its space.
 */
package app.bible.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bible.BibleEntity
import app.ui2.dpToPx
import app.ui2.loadImageCrop
import app.ui2.show
import au.org.vision.R

class BibleViewHolder(view: View): RecyclerView.ViewHolder(view){
    val container: View = itemView.findViewById(R.id.itemBibleConstraint)
    val imageCard: View = itemView.findViewById(R.id.itemBibleCard)
    val image: ImageView = itemView.findViewById(R.id.itemBibleImage)
    val titleText: TextView = itemView.findViewById(R.id.itemBibleTitle)
    val timeAgoText: TextView = itemView.findViewById(R.id.itemBibleTimeAgo)
    val durationText: TextView = itemView.findViewById(R.id.itemBibleDuration)
    val divider: View = itemView.findViewById(R.id.itemBibleDivider)
    val nowPlayingText: TextView = itemView.findViewById(R.id.itemBibleNowPlaying)


    @SuppressLint("SetTextI18n")
    fun bind(model: BibleEntity, itemClickListener: (BibleEntity) -> Unit, i: Int) {
        // For example, bookChapter 3 gives "Chapter 3", and the book name goes in the time-ago
        // slot.
        titleText.text = "Chapter ${model.bookChapter}"
        timeAgoText.text = model.bookName
        durationText.visibility = View.INVISIBLE
        // The listener is replaced on each bind, so a recycled view reports its current model.
        container.setOnClickListener { itemClickListener.invoke(model) }

        divider.visibility = View.VISIBLE
        // Only the top padding changes, set to 12 dp converted to pixels; the other sides keep
        // their current values.
        container.setPadding(container.paddingLeft ,
            12.dpToPx(),
            container.paddingRight,container.paddingBottom)

        // INVISIBLE rather than GONE keeps every row the same height.
        nowPlayingText.visibility =  if (i == 0) View.VISIBLE else View.INVISIBLE

        imageCard.show()
        // Every row loads the same image URL, whatever the entity.
        image.loadImageCrop("https://cdn.example/images/bible+now+playing.png")

    }

}
