package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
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

    /** True while the fragment is attached and has its view. */
    fun isReady(): Boolean = isAdded && view != null
}
