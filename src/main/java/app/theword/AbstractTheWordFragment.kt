/*
 * Base fragment that shows a feed in a recycler list. onCreateView inflates the binding, attaches
 * the view model and calls setupViews. setupViews adds the adapter and spacing, then asks the view
 * model to load the feed type the subclass returns. Subclasses supply that feed type and article
 * navigation, and the feed type also selects the analytics screen name.
 */
package app.theword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsConstants
import app.binding.RecyclerBinding
import app.navigation3.AnalyticsFragment
import decoration.SpacingDecoration
import app.ui2.dpToPx
import app.util.withOrientation
import app.click.model.ClickEvents as ContentUrl
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class AbstractTheWordFragment : AnalyticsFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and must be assigned here, before setupViews reads it.
        binding = RecyclerBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setupViews()
        return binding.root
    }

    private val viewModel: TheWordViewModel by viewModel()

    private lateinit var binding: RecyclerBinding

    /**
     * Created with the fragment, before any view exists; item clicks go to the subclass's
     * navigateToArticle.
     */
    private val adapter = TheWordAdapter(::navigateToArticle)

    private fun setupViews() {
        binding.list.adapter = adapter

        // In portrait, adds a spacing decoration with 16dp sides, 8dp top, and extra top space
        // from the value withOrientation passes to the callback (given 400dp).
        binding.list.withOrientation(
            400.dpToPx(),
            onPortrait = {
                binding.list.addItemDecoration(
                    SpacingDecoration(
                        sides = 16.dpToPx(),
                        top = 8.dpToPx(),
                        extraSpaceTop = it
                    )
                )
            },
            isLandscape = { false }
        )

        // setModel suspends, so it runs in the fragment's lifecycle scope and is cancelled along
        // with it.
        lifecycleScope.launch {
            viewModel.setModel(getVisionMode())
        }
    }

    abstract fun getVisionMode(): TheWordViewModel.FeedType?

    abstract fun navigateToArticle(webUrl: ContentUrl.WebUrl)

    override fun getAnalyticsFragmentNameRes(): Int = spacing

    /**
     * Lazy, so getVisionMode is called only once, at the first analytics lookup. TodayVision and
     * TodayVision180 get their own names; null or any other feed gets the default.
     */
    private val spacing by lazy {
        when (getVisionMode()) {
            TheWordViewModel.FeedType.TodayVision -> AnalyticsConstants.todayVisionScreenName
            TheWordViewModel.FeedType.TodayVision180 -> AnalyticsConstants.todayVision180ScreenName
            else -> AnalyticsConstants.defaultScreenName
        }
    }
}
