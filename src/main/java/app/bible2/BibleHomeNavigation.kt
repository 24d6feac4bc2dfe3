/*
 * Supplies the Bible home screen's navigation targets, each built by a BibleActions factory. The
 * word-of-the-day link opens a web view with no title, while memorization and soul food open the
 * same word screen and differ only in which flag is set.
 */
package app.bible2

import androidx.navigation.NavDirections
import repository.CategoryRepository
import com.lormeria.vision.feature.bible.home.BibleHomeFragment
import bible.BibleActions
import app.click.model.ClickEvents

class BibleHomeNavigation(
    private val categoryRepository: CategoryRepository,
) : BibleHomeFragment.Actions {
    override fun getWordOfTheDayAction(url: ClickEvents.WebUrl, analyticsName: String): NavDirections {
        return BibleActions.newActionBibleHomeToWebview(
            url = url.url,
            title = null,
            analyticsName = analyticsName,
        )
    }

    /**
     * This is a getter, not a stored value, so each read builds a new NavDirections.
     */
    override val memorizationAction: NavDirections
        get() = BibleActions.newActionBibleHomeToTheWord(
            categoryName = null,
            firebaseTopic = null,
            isBibleHomeMemorization = true,
        )

    override val playAction: NavDirections
        get() = BibleActions.newActionBibleBook()

    override val soulFoodAction: NavDirections
        get() = BibleActions.newActionBibleHomeToTheWord(
            categoryName = null,
            firebaseTopic = null,
            isBibleHomeSoulFood = true,
        )
}
