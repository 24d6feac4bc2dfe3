package app.bible2

import app.nav.options.NavDirection
import category.CategoryRepository
import com.lormeria.vision.feature.bible.home.BibleHomeFragment
import directions.BibleHomeDirections
import events.ClickEvents

class BibleHomeNavigation(
    private val categoryRepository: CategoryRepository,
) : BibleHomeFragment.Actions {
    override fun getWordOfTheDayAction(url: ClickEvents.WebUrl, analyticsName: String): NavDirection {
        return BibleHomeDirections.actionBibleHomeToWebview(
            url = url.url,
            title = null,
            analyticsName = analyticsName,
        )
    }

    /**
     * Each getter builds a new direction on every access.
     */
    override val memorizationAction: NavDirection
        get() = BibleHomeDirections.actionBibleHomeToTheWord(
            account = null,
            userInfo = null,
            resume = true,
        )

    override val playAction: NavDirection
        get() = BibleHomeDirections.actionBibleBook()

    override val soulFoodAction: NavDirection
        get() = BibleHomeDirections.actionBibleHomeToTheWord(
            account = null,
            userInfo = null,
            canShowWebButton = true,
        )
}
