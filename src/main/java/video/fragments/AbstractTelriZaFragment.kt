/*
 * Base fragment that shows "See all" content in Compose; a subclass supplies the controller, the
 * adapter that draws it, the item listener and the query values. When the view is created, it
 * starts the controller with those values. It then observes the controller's showSections state
 * and hands each value, with the listener, to the adapter inside FourierTheme.
 */
package video.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.theme2.FourierTheme
import telriza.TelriZaAdapter
import telriza.TelriZaViewModel

/**
 * Use this fragment to display "See all" content
 */
abstract class AbstractTelriZaFragment : Fragment() {

    abstract val seeAllController : TelriZaViewModel
    abstract val seeAllRepository : TelriZaAdapter
    abstract val seeAllListener : SeeAllListener

    /**
     * These six values are read only when the effect runs, and are passed to kickOff in a
     * different order. Only seeAllId keys the effect, so a change to any other value alone does
     * not start it again.
     */
    abstract val sectionTitle : String?
    abstract val showType: String?
    abstract val filterFlag: Boolean?
    abstract val sortFlag: Boolean?
    abstract val searchKeyword: String?
    abstract val seeAllId: Long


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // kickOff runs once for each new view, not on every recomposition. Null flags are
                // passed on unchanged.
                LaunchedEffect(seeAllId) {
                    seeAllController.kickOff(
                        showType, filterFlag, sortFlag, sectionTitle, searchKeyword, seeAllId
                    )
                }
                FourierTheme {
                    // A null state renders nothing inside the theme.
                    seeAllController.showSections.collectAsState().value?.let {
                        seeAllRepository.compose(it, seeAllListener)
                    }
                }
            }
        }
    }
}
