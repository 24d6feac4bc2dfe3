/*
 * Base fragment that shows the video home screen in Compose by observing the view model's
 * homeState and passing each value, with the search listener, to the adapter's composeList inside
 * FourierTheme. Unlike the profile and "See all" fragments, it calls nothing to start loading, so
 * it only shows what the view model already publishes.
 */
package video.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.theme2.FourierTheme
import videohome.VideoHomeAdapter
import videohome.VideoHomeViewModel

/**
 * Use this fragment to display the video home content
 */
abstract class AbstractVideoHomeFragment : Fragment() {

    abstract val contentState: VideoHomeAdapter
    abstract val viewModel: VideoHomeViewModel
    abstract val listener: SearchListener

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                FourierTheme {
                    // A null state draws nothing.
                    viewModel.homeState.collectAsState().value?.let {
                        contentState.composeList(it, listener)
                    }
                }
            }
        }
    }

}
