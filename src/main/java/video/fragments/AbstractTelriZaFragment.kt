package video.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import videoui.VideoScaffold
import telriza.TelriZaAdapter
import telriza.TelriZaViewModel

/**
 * Use this fragment to display "See all" content
 */
abstract class AbstractTelriZaFragment : Fragment() {

    abstract val seeAllController : TelriZaViewModel
    abstract val seeAllRepository : TelriZaAdapter
    abstract val seeAllListener : SeeAllListener

    abstract val sectionTitle : String
    abstract val showType: String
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
                // kickOff runs during composition rather than in a lifecycle callback, so it runs
                // again for each new view and whenever this block recomposes. Null flags are
                // passed on unchanged.
                seeAllController.kickOff(
                    showType, filterFlag, sortFlag, sectionTitle, searchKeyword, seeAllId
                )
                VideoScaffold {
                    // The content stays empty until showSections holds a non-null value.
                    seeAllController.showSections.collectAsState().value?.let {
                        video.fragments.SeeAllContent(it, seeAllListener)
                    }
                }
            }
        }
    }
}
