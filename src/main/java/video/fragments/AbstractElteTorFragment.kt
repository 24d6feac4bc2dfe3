/*
 * Base fragment that shows one show profile in Compose; a subclass supplies the controller, the
 * adapter that draws it, the click listener and the profile id. When the view is created, it
 * starts the controller for that id. It then observes the controller's showItems state and passes
 * each value, with the listener, to the adapter inside FourierTheme.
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
import eltetor.ElteTorAdapter
import eltetor.ElteTorViewModel

/**
 * Use this fragment to display any show profile
 */
abstract class AbstractElteTorFragment : Fragment() {

    abstract val profileController : ElteTorViewModel
    abstract val profileViewModel: ElteTorAdapter
    abstract val profileActions: ShowProfileListener

    abstract val showProfileId : Long

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Keyed on the id, so it runs once for each new view rather than on every
                // recomposition.
                LaunchedEffect(showProfileId) { profileController.kickOff(showProfileId) }
                FourierTheme {
                    // While the state is null, the theme draws nothing, so the screen stays blank
                    // until the controller publishes items.
                    profileController.showItems.collectAsState().value?.let {
                        profileViewModel.compose(it, profileActions)
                    }
                }
            }
        }
    }
}
