package base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * The app's base fragment. A subclass that sets [layoutId] gets that layout inflated as its view;
 * once the view exists, [restoreOrLoadPage] runs with the saved state (null on a fresh start).
 */
abstract class BaseFragment : Fragment() {

    /** 0 means the subclass makes its own view. */
    @get:LayoutRes
    open val layoutId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (layoutId != 0) {
            inflater.inflate(layoutId, container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoreOrLoadPage(savedInstanceState)
    }

    /**
     * Restores the content from [bundle], or loads it fresh when there is none.
     */
    open fun restoreOrLoadPage(bundle: Bundle?) {
    }

    /**
     * Shows a plain alert with an OK button (and a Cancel button when [onNegative] is given).
     * [finishOnOk] also closes the hosting activity once OK is tapped.
     */
    fun showAlert(
        title: String?,
        message: String?,
        cancelable: Boolean,
        finishOnOk: Boolean,
        onPositive: DialogInterface.OnClickListener?,
        onNegative: DialogInterface.OnClickListener?,
    ) {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                onPositive?.onClick(dialog, which)
                if (finishOnOk) activity?.finish()
            }
        if (onNegative != null) builder.setNegativeButton(android.R.string.cancel, onNegative)
        builder.show()
    }

    /** True while the fragment is attached and has its view. */
    fun isReady(): Boolean = isAdded && view != null
}
