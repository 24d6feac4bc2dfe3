/*
 * Shows labelled sleep-timer durations in a dialog and puts a tinted check on the row whose
 * duration equals FaradayTimePickerDialog.defaultTime. A tap on a row goes through the view
 * holder's listener to selectTime. selectTime stores the duration, runs the optional callback and
 * then dismisses the dialog.
 */
package app.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.lormeria.faraday.view.time.sleeptimer.FaradayTimePickerDialog

import au.org.vision.R
import timber.log.Timber

class SleepTimerAdapter(
    private val dialog: DialogFragment,
    private val items: ArrayList<Pair<String, Long>>,
    private val timeCallback: ((Long) -> Unit)?,
    private val isRunning: Boolean
) : RecyclerView.Adapter<SleepTimerAdapter.SleepTimerViewHolder>() {
    init {
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SleepTimerViewHolder, position: Int) {
        // A failure while binding is logged and not rethrown, so that row keeps whatever it showed
        // before.
        try {
            val item = items[position]
            holder.bind(item.first, item.second, isCurrentTimer(item.second, isRunning))
        } catch (e: Exception){
            Timber.e(e,"Binding sleep timer item")
        }
    }

    /**
     * The choice is written to the shared selected timer before the callback runs and dismiss is called on
     * the dialog.
     */
    fun selectTime(time: Long){
        FaradayTimePickerDialog.defaultTime.value = time
        timeCallback?.invoke(time)
        dialog.dismiss()
    }

    /**
     * selectTime is passed as every holder's click listener, so each tap returns to this adapter
     * with that row's duration.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SleepTimerViewHolder =
        SleepTimerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_sleep_timer,
                parent, false
            ), ::selectTime
        )

    /**
     * Returns true only when a default time is set and equals this item's time, and false when
     * none is set.
     */
    fun isCurrentTimer(time: Long, isItRunning:Boolean) = FaradayTimePickerDialog.defaultTime.value?.let { it == time } ?: false

    override fun getItemCount() = items.size

    class SleepTimerViewHolder(itemView: View, private val clickListener: (Long) -> Unit) :
        RecyclerView.ViewHolder(itemView){
        private val titleView: TextView? = itemView.findViewById(R.id.text_sleep_timer_item_title)
        private val clickableView: View? = itemView.findViewById(R.id.container_sleep_timer_item)

        fun bind(text: String, time: Long, isCurrent: Boolean){
            titleView?.text = text
            // Only the current item gets the end-side drawable. Other rows get null, so a recycled
            // row loses a check it showed earlier.
            titleView?.setCompoundDrawablesWithIntrinsicBounds(null, null,
                if(isCurrent) titleView?.context?.getDrawable(R.drawable.ic_check)?.mutate()?.apply { setTint(getThemeColor()) } else null,
                null)
            // The listener captures the time from this bind, so a recycled holder reports the item
            // it now shows.
            clickableView?.setOnClickListener { clickListener(time) }
        }

        private fun getThemeColor(): Int{
            val colorAttr = TypedValue()
            // Passing true follows attribute references, so data ends up holding the accent colour
            // value itself.
            titleView?.context?.theme?.resolveAttribute(R.attr.colorAccent, colorAttr, true)
            return colorAttr.data
        }
    }
}
