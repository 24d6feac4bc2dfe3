package app.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.CollapsibleTextViewBinding

class CollapsibleTextView2 constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
):
        ConstraintLayout(context,attrs,defStyleAttr) {

    /**
     * Set in init only if the inflater service yields a LayoutInflater; showText reads it.
     */
    private lateinit var binding: CollapsibleTextViewBinding

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)?.let {
            binding = CollapsibleTextViewBinding.inflate(it, this, true)
        }
    }

    fun showText(text:String, expand: Boolean){
        binding.textView.setText(text)
        // A false expand leaves the current expanded state untouched.
        if(expand) {
            binding.textView.expand()
        }
    }

}
