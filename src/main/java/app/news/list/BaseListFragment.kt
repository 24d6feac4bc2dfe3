/*
 * Provides a news list screen whose subclasses supply the view model, content setup and click
 * handling; onCreateView inflates the binding, configures the recycler view with an adapter and
 * spacing, then calls setupContent.
 */
package app.news.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import databinding.NewsListBinding
import decoration.SpacingDecoration
import app.click.model.ClickEvents as ContentUrl
import app.ui2.ViewUtils
import util.applySpacing

abstract class BaseListFragment : BaseFragment() {

    lateinit var binding: NewsListBinding

    abstract fun createViewModel(): NewsListViewModel
    abstract fun setupContent()
    abstract fun onItemClicked(event: ContentUrl)
    open fun createAdapter() = NewsListAdapter(this::onItemClicked)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = NewsListBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = createViewModel()
        // The field must be set before the two calls below, because both read the lateinit binding
        // and would throw while it is still unset.
        this.binding = binding
        val root = binding.root

        setUpRecyclerView()
        setupContent()

        return root
    }

    private fun setUpRecyclerView() {
        binding.recyclerView.apply {
            adapter = createAdapter()
            // With the rule below, position 9 gives 9 % 6 = 3 and gets the decoration, while
            // position 6 gives 0 and does not.
            applySpacing(
                itemsPerNativeAd = ViewUtils.dpToPx(400),
                addDecoration = { spacing ->
                    addItemDecoration(
                        SpacingDecoration(
                            ViewUtils.dpToPx(16),
                            spanCount = spacing
                        )
                    )
                },
                useItemDecoration = { position ->
                    // the first position and every sixth one starting from position 3
                    position == 0 || position % 6 == 3
                },
            )
        }
    }
}
