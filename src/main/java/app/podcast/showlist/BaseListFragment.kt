/*
 * Base fragment for show list screens, where subclasses supply the view model, click source,
 * screen name and anchor id. onCreateView inflates the binding, then setupList attaches the
 * adapter, applies spacing and passes the anchor id and screen name to the view model.
 */
package app.podcast.showlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.card.ScreenBinding
import base.BaseFragment
import app.click.ClickHelper
import decoration.SpacingDecoration
import ui.units.dp
import util.applySpacing

abstract class BaseListFragment : BaseFragment() {
    abstract val viewModel: PodcastV2ShowListViewModel
    abstract val dataSource: ClickHelper
    abstract val screenName: String?
    abstract val anchorId: Long?

    lateinit var binding: ScreenBinding
    /**
     * The adapter is built on first access, so dataSource must be ready by then.
     */
    val adapter: ShowListAdapter by lazy { ShowListAdapter(dataSource) }

    private fun setupList() {
        val recyclerView = binding.shownList
        recyclerView.adapter = adapter
        setupScrollTracking(recyclerView)
        viewModel.setParameters(anchorId, screenName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is lateinit and must be assigned before setupList reads it.
        binding = ScreenBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        val view = binding.root

        setupList()

        return view
    }

    fun setupScrollTracking(recyclerView: RecyclerView) {
        // The decoration lambda adds 13, 18 and 18 dp spacing plus whatever value applySpacing
        // passes in.
        recyclerView.applySpacing(
            150.dp,
            addDecoration = {
                recyclerView.addItemDecoration(
                    SpacingDecoration(13.dp, 18.dp, 18.dp, it),
                )
            },
            useItemDecoration = { false },
        )
    }
}
