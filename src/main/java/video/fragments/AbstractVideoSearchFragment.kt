package video.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.faraday.search.VoiceSearchHelper
import app.search.SearchModelAdapter.SearchEventListener
import app.search.VideoSearchModelAdapter
import app.search.VideoSearchViewModel
import com.lormeria.faraday.view.search.FaradaySearchView
import app.theme2.FourierTheme
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import app.ui2.hideKeyboardFrom
import videohome.VideoHomeAdapter
import au.org.vision.R

/**
 * Use this fragment to display the search results and use a small
 * header to handle editing or cancelling the search
 */
abstract class AbstractVideoSearchFragment : Fragment() {

    abstract val contentFragment: EmptySearchListener
    abstract val searchViewModel: VoiceSearchHelper
    abstract val searchAdapter: VideoSearchModelAdapter
    abstract val searchController: VideoSearchViewModel

    /**
     * Held weakly so this fragment does not keep the search view alive once its view is gone.
     */
    private var searchViewRef: WeakReference<FaradaySearchView>? = null

    /**
     * The method references capture this fragment, so subclasses overriding onKeywordChange or
     * onClickCancel still receive the events.
     */
    open val searchCallbacks = SearchCallbacks(
        this@AbstractVideoSearchFragment::onKeywordChange,
        this@AbstractVideoSearchFragment::onClickCancel
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                FourierTheme {
                    searchController.results.collectAsState().value?.let {
                        // The adapter receives setupSearchViews and passes back the search view it
                        // creates.
                        searchAdapter.compose(it, contentFragment, searchCallbacks, ::setupSearchViews)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, and hides the keyboard only if the search view is still reachable.
        searchViewRef?.get()?.hideKeyboardFrom()
    }

    open fun setupSearchViews(faradaySearchView: FaradaySearchView) {
        searchViewRef = WeakReference(faradaySearchView)
        // Attach the voice search helper to the activity and the search view; voice recognition
        // needs it attached first
        searchViewModel.attach(requireActivity(), faradaySearchView)
        if (isSearchEnabled()) {
            // Start the voice recognition as soon as we open the search window
            searchViewModel.startVoiceRecognition(requireContext())
        } else {
            // When no search initiated by voice let's put the focus in the search box
            lifecycleScope.launchWhenResumed {
                delay(200)
                faradaySearchView.requestFocus()
            }
        }
        faradaySearchView.setHint(R.string.search_hint)
    }

    abstract fun isSearchEnabled(): Boolean

    abstract fun onClickCancel()

    fun onKeywordChange(keyword: CharSequence?) {
        searchController.setKeyword(keyword)
    }

    /**
     * Adapts two plain functions to SearchEventListener so the adapter does not depend on this
     * fragment.
     */
    class SearchCallbacks(
        val _onKeywordChange: (CharSequence?) -> Unit,
        val _onClickCancel: () -> Unit
    ) : SearchEventListener {
        override fun onKeywordChanged(text: CharSequence) {
            _onKeywordChange(text)
        }

        override fun onCancel() {
            _onClickCancel()
        }
    }

    /**
     * Every search event is ignored here; only onFilterSelected is open, so subclasses can react
     * to a selected card but not to the other events.
     */
    open class EmptySearchListener : SearchListener {
        final override fun onModelSelected(model: VideoHomeAdapter.HomeModel.ShowSectionsModel) = Unit
        final override fun onTitleChanged(title: String) = Unit
        final override fun onSubtitleChanged(title: String) = Unit
        override fun onFilterSelected(filter: VideoHomeAdapter.CardModel) = Unit
        final override fun onShowTypeSelected(exploreShowType: String, title: String) = Unit
        final override fun onLoadingChanged(isLoading: Boolean) = Unit
    }

}
