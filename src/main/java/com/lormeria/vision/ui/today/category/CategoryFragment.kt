/*
 * Shows one category's content list, taking the category name and topic from navigation arguments.
 * Clicks are routed by event type: a web URL opens a web view whose analytics title depends on the
 * category, and a pre-roll source goes to onContentSelected tagged with the category id. Other
 * click events are ignored. Once the view exists, a lifecycle-bound coroutine hands the toolbar
 * action button, the name and the topic to the injected use case's setupView.
 */
package com.lormeria.vision.ui.today.category

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import au.org.vision.R
import app.category.nav.CategoryFragmentArgs
import app.category.nav.CategoryPushNotificationUseCase
import app.category.nav.WebViewDirections
import app.click.model.ClickEvents
import kotlinx.coroutines.launch
import app.toolbar.LandingActivity
import org.koin.android.ext.android.inject
import app.jalvero.AbstractCategoryFragment

open class CategoryFragment : AbstractCategoryFragment() {
    private val viewModel: CategoryFragmentArgs by navArgs()
    private val repository: CategoryPushNotificationUseCase by inject()
    /**
     * The category name is compared with two string resources. A name equal to the
     * bible_memorization string gets the verse-of-the-week article title, and any other name, null
     * included, gets the news article title. It is lazy so that getString runs only when first
     * needed, not at construction.
     */
    private val defaultTitle by lazy {
        when (categoryName) {
            getString(R.string.bible_memorization) -> getString(R.string.analytics_fragment_bible_verse_of_the_week_article)
            getString(R.string.bible_soulfood) -> getString(R.string.analytics_fragment_bible_bible_in_a_year_article)
            else -> getString(R.string.analytics_screen_name_news_article)
        }
    }

    /**
     * Read once from the navigation arguments; categoryName and categoryId both return this same
     * value.
     */
    private val categoryName2 by lazy { viewModel.categoryName }
    val categoryName: String? get() = categoryName2
    override val categoryId: String? get() = categoryName2
    open val categoryDescription: String? by lazy { viewModel.firebaseTopic }

    override fun onItemClicked(event: ClickEvents) {
        // The two type checks are independent, so an event of neither type does nothing.
        if (event is ClickEvents.WebUrl) {
            val navigation = WebViewDirections.create(event.url, null, defaultTitle)
            onDataEvent(navigation)
        }

        if (event is ClickEvents.PreRollSource) {
            onContentSelected(
                id = event.url,
                title = event.title,
                isLive = false,
                isEpisode = false,
                imageUrl = null,
                category = categoryId
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // lifecycleScope cancels this call when the fragment's lifecycle is destroyed;
        // actionButton is null outside LandingActivity.
        lifecycleScope.launch {
            repository.setupView(actionButton, categoryName, categoryDescription)
        }
    }

    // Toolbar button of the hosting landing activity, if there is one.
    open val actionButton: ImageButton?
        get() = (activity as? LandingActivity)?.binding?.toolbarLayout?.actionButton
}
