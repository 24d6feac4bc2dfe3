/*
 * Maps bottom bar tabs to main-graph navigation actions, choosing by the tab's title string
 * resource in resolve or by the item type in resolveItem, and returning null when nothing matches.
 */
package app.toolbar

import androidx.navigation.NavDirections
import au.org.vision.R
import app.navigation.MainDirections
import bottombar.BottomBarViewModel
import bottombar.NavigationResolver
import bottombar3.BottomBarItem

class BottomBarTabMapper : NavigationResolver() {

    override fun resolve(nameRes: Int?): NavDirections? {
        // Each branch compares the resource id, so a null nameRes or any id not listed reaches
        // else.
        return when (nameRes) {
            R.string.bottomBarTitleBible -> MainDirections.bibleHomeAction()
            R.string.bottomBarTitlePodcast -> MainDirections.listenAction()
            R.string.bottomBarTitleToday -> MainDirections.todayAction()
            R.string.bottomBarTitleWatch -> MainDirections.videosAction()
            R.string.bottomBarTitleMore -> MainDirections.moreAction()
            else -> null
        }
    }

    override fun resolveItem(model: BottomBarItem.UrlItem): NavDirections? {
        // Only WebviewBottomModel carries webViewUrl, so any other UrlItem subtype yields null.
        return when (model) {
            is BottomBarViewModel.WebviewBottomModel -> {
                // model.name fills both the second and third arguments of the web view action.
                MainDirections.webviewAction(model.webViewUrl, model.name, model.name, true)
            }
            else -> {
                null
            }
        }
    }

}
