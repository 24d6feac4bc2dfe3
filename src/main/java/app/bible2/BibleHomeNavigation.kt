package app.bible2

import androidx.navigation.NavDirections
import category.CategoryRepository
import com.lormeria.vision.feature.bible.home.BibleHomeFragment
import directions.BibleHomeDirections
import app.click.model.ClickEvents

class BibleHomeNavigation(
    private val categoryRepository: CategoryRepository,
) : BibleHomeFragment.Actions {
    override fun getWordOfTheDayAction(url: ClickEvents.WebUrl, analyticsName: String): NavDirections {
        return BibleHomeDirections.actionBibleHomeToWebview(
            url = url.url,
            title = null,
            analyticsName = analyticsName,
        )
    }

    /**
     * Each getter builds a new direction on every access.
     */
    override val memorizationAction: NavDirections
        get() = BibleHomeDirections.actionBibleHomeToTheWord(
            account = null,
            userInfo = null,
            resume = true,
        )

    override val playAction: NavDirections
        get() = BibleHomeDirections.actionBibleBook()

    override val soulFoodAction: NavDirections
        get() = BibleHomeDirections.actionBibleHomeToTheWord(
            account = null,
            userInfo = null,
            canShowWebButton = true,
        )
}
