/*
 * Shows a word feed whose kind is chosen by boolean flags in the navigation arguments. The same
 * flags pick both the feed type returned to the base class through getVisionMode and the analytics
 * title used when an article is opened. Article clicks come in through navigateToArticle and are
 * sent through onDataEvent. After the view is created, a lifecycle-bound coroutine passes the
 * toolbar action button, category name and topic to the injected use case's setupView.
 */
package com.lormeria.vision.ui.today.theword

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import au.org.vision.R
import app.category.nav.CategoryPushNotificationUseCase
import app.click.model.ClickEvents
import kotlinx.coroutines.launch
import app.toolbar.LandingActivity
import org.koin.android.ext.android.inject
import app.theword.AbstractTheWordFragment as TheWordAbstractFragment
import app.theword.TheWordViewModel.FeedType
import app.theword2.TheWordFragmentArgs
import app.theword2.TheWordNavigation

class TheWordFragment : TheWordAbstractFragment() {
    private val repository: CategoryPushNotificationUseCase by inject()
    private val viewModel2: TheWordFragmentArgs by navArgs()
    /**
     * Flags are tested in order and the first true one wins. If isVision and isVision180 are both
     * true, the plain word title is used. If none is true, the title is an empty string.
     */
    private val titleText by lazy {
        when {
            viewModel2.isVision -> getString(R.string.analytics_fragment_wotd_articale)
            viewModel2.isVision180 -> getString(R.string.analytics_fragment_180wotd_articale)
            viewModel2.isBibleHomeMemorization -> getString(R.string.analytics_fragment_bible_list_memorization)
            viewModel2.isBibleHomeSoulFood -> getString(R.string.analytics_fragment_bible_list_souldfood)
            else -> ""
        }
    }
    /**
     * Uses the same flag order as titleText, so each title stays paired with its feed type. With
     * no flag set, getVisionMode returns null.
     */
    private val contentType by lazy {
        when {
            viewModel2.isVision -> FeedType.TodayVision
            viewModel2.isVision180 -> FeedType.TodayVision180
            viewModel2.isBibleHomeMemorization -> FeedType.BibleHomeMemorization
            viewModel2.isBibleHomeSoulFood -> FeedType.BibleHomeSoulFood
            else -> null
        }
    }
    val contentName: String? by lazy { viewModel2.categoryName }
    val contentDescription: String? by lazy { viewModel2.firebaseTopic }

    override fun getVisionMode(): FeedType? = contentType

    override fun navigateToArticle(contentUrl: ClickEvents.WebUrl) {
        onDataEvent(TheWordNavigation.create(contentUrl.url, null, titleText))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancelled with the fragment's lifecycle; actionButton is null when the host is not a
        // LandingActivity.
        lifecycleScope.launch {
            repository.setupView(actionButton, contentName, contentDescription)
        }
    }

    // Toolbar button of the hosting landing activity, if there is one.
    private val actionButton: ImageButton?
        get() = (activity as? LandingActivity)?.binding?.toolbarLayout?.actionButton
}
