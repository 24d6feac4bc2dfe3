package bottombar

import androidx.navigation.NavDirections
import bottombar3.BottomBarItem

/**
 * Turns a bottom-bar item into the navigation that opens it: native tabs by their title
 * resource, web tabs by their item. Null means no destination.
 */
abstract class NavigationResolver {

    abstract fun resolve(nameRes: Int?): NavDirections?

    abstract fun resolveItem(model: BottomBarItem.UrlItem): NavDirections?

    fun resolve(model: BottomBarItem): NavDirections? = when (model) {
        is BottomBarItem.IconItem -> resolve(model.nameRes)
        is BottomBarItem.UrlItem -> resolveItem(model)
    }
}
