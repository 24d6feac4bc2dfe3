/*
 * Defines three search row view types, each pairing a fixed index from 0 to 2 with a layout
 * resource. A lookup turns a stored index back into its object.
 */
package app.carousel

import app.resources.LayoutResources
import app.recycler.ViewType

sealed class SearchItemType(index: Int,layoutRes: Int) : ViewType(index, layoutRes) {
    object FirstItemType: SearchItemType(0,LayoutResources.firstSearchItem)
    object SecondItemType: SearchItemType(1,LayoutResources.secondSearchItem)
    object ThirdItemType: SearchItemType(2,LayoutResources.thirdSearchItem)

    companion object {
        // Unknown indices fall back to the third type
        fun fromIndex(index: Int): SearchItemType = when(index) {
            // Matching uses each object's own index, so any index such as 5 or -1 lands in else.
            FirstItemType.index -> FirstItemType
            SecondItemType.index -> SecondItemType
            ThirdItemType.index -> ThirdItemType
            else -> ThirdItemType
        }
    }
}
