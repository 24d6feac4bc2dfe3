/*
 * Shows the Today screen as a data-bound recycler backed by TodayViewModel. Card clicks go from
 * the adapter to an injected TodayClickHandler, and the resulting NavigationAction values arrive
 * in onAction. onAction turns each one into navigation, video playback, an audio notification or a
 * link. The autoplay flag is read while the fragment is being constructed, before the adapter is
 * built, and the adapter reaches the view model only once the view is bound.
 */
package com.lormeria.vision.feature.today.ui.today

import analytics.ScreenNames
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DynamicRecyclerBinding
import kotlinx.coroutines.runBlocking
import logging.Logger
import app.navigation2.ClickNavigator.NavigationAction
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.playlist.ui.PlaylistToggleItem
import app.datastore.UserRepository
import app.navigation3.AnalyticsFragment
import app.evvanor.AlertActionListener
import app.evvanor.TodayClickHandler
import app.evvanor.TodayViewModel

class TodayFragment :
    AnalyticsFragment(),
    AlertActionListener {

    override fun getAnalyticsFragmentNameRes(): Int {
        return ScreenNames.today
    }

    private val pageViewModel by viewModel<TodayViewModel>()

    private val playlistUseCase by inject<UserRepository>()

    // Read synchronously so the adapter below can be built with the flag.
    private val isPlaylistFeatureOn = runBlocking {
        playlistUseCase.getIsAutoplayAudioOn()
    }

    private lateinit var binding: DynamicRecyclerBinding

    /**
     * Resolved lazily, so the handler is first created on the first card click, with this fragment
     * passed as a Koin parameter.
     */
    private val todayController: TodayClickHandler by inject { parametersOf(this) }

    private val cardClickAdapter = PlaylistToggleItem(
        onClick = {
            todayController.onClick(it)
        },
        isPlaylistOn = isPlaylistFeatureOn
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DynamicRecyclerBinding.inflate(inflater, container, false)
        binding.apply {
            lifecycleOwner = this@TodayFragment
            viewModel = pageViewModel
        }
        val view = binding.root
        bindAdapter()
        return view
    }

    private fun bindAdapter() {

        pageViewModel.submitHelper(cardClickAdapter)
    }

    override fun onAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigation -> navigate(action.direction)
            is NavigationAction.PlayEpisode -> handleCompletionAction(action)
            is NavigationAction.PlayVideo -> handleNavigationAction(action)
            is NavigationAction.WebLink -> action.contentUrl?.url?.let { openUrl(it) }
            is NavigationAction.NoOperation -> {
                Logger.log("No operation. Needs writing code on TodayController. object is %s", action.clickPayload)
            }
        }
    }

    private fun handleNavigationAction(action: NavigationAction.PlayVideo) {
        // Playback starts only for a non-null URL, and a missing title becomes an empty string.
        action.contentUrl?.url?.let {
            playVideo(
                it,
                action.contentUrl?.title ?: "",
                action.isLive,
                action.isPreRoll,
                action.preRollUrl,
                null
            )
        }
    }

    private fun handleCompletionAction(action: NavigationAction.PlayEpisode) {
        action.contentUrl?.audioNotificationData?.let {
            showAudioNotification(it)
        }
        // The analytics callback runs whether or not notification data was present.
        action.analyticsEventLambda?.invoke()
    }
}
