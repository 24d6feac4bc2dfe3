/*
 * Inflates the card layout with data binding and puts the subclass's view model into it. It then
 * runs setupList before returning the root view. Subclasses supply viewModel and clickHelper, and
 * both must be usable by the time onCreateView runs because both are read there.
 */
package app.today

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import app.click.ClickHelper
import app.ui.card.CardLayoutBinding

abstract class BaseBindingFragment : BaseFragment() {

    abstract val viewModel: PodcastV2HomeViewModel
    abstract val clickHelper: ClickHelper

    lateinit var binding: CardLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = CardLayoutBinding.inflate(inflater, container, false)
            .also {
                // The lifecycle owner lets the layout's LiveData bindings update only while this
                // fragment's view is alive.
                it.lifecycleOwner = viewLifecycleOwner
                it.viewModel = this.viewModel
            }


        // setupList runs only after binding is assigned, because it reads binding.recyclerView.
        // Overrides should call super to keep the click helper wiring.
        setupList()

        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    open fun setupList() {

        viewModel.setCarouselClickHelper(clickHelper)

        // A null item animator turns off the recycler's add, remove and change animations.
        binding.recyclerView.itemAnimator = null
    }
}
