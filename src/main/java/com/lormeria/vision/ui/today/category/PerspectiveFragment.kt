/*
 * Shows the perspective category list. Its analytics name and an article title come from string
 * resources, and web URL clicks open an article; every other click type is ignored.
 */
package com.lormeria.vision.ui.today.category

import au.org.vision.R
import repository.CategoryRepository
import app.category.nav.PerspectiveDirections
import app.click.model.ClickEvents
import org.koin.android.ext.android.inject
import app.jalvero.AbstractCategoryFragment

class PerspectiveFragment : AbstractCategoryFragment() {
    private val titleText by lazy { getString(R.string.analytics_fragment_perspective) }
    private val contentSource: CategoryRepository by inject()
    /**
     * Evaluated once, when the fragment object is constructed, so categoryId returns the same key
     * for this instance's lifetime.
     */
    private val contentTitle = contentSource.getPerspectiveKey()

    override val analyticsName: String get() = titleText
    override val categoryId: String? get() = contentTitle

    override fun onItemClicked(event: ClickEvents) {
        if (event is ClickEvents.WebUrl) {
            val navigation = PerspectiveDirections.create(event.url, null, getString(R.string.analytics_fragment_perspective_article))
            onDataEvent(navigation)
        }
    }
}
