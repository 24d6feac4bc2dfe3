package app.recycler

import androidx.annotation.LayoutRes

/**
 * A view type of the [ViewHolderFactory].
 * @param index must be unique within the [ViewHolderFactory].
 * @param layoutRes layout resource id of the view type.
 */
abstract class ViewType(val index: Int, @LayoutRes val layoutRes: Int) {

    /**
     * The header row of a list that has one header and rows of one item type.
     */
    abstract class Header(@LayoutRes layoutRes: Int) : ViewType(HEADER_INDEX, layoutRes)

    /**
     * The item rows of a list that has one header and rows of one item type.
     */
    abstract class Item(@LayoutRes layoutRes: Int) : ViewType(ITEM_INDEX, layoutRes)

    companion object {
        const val HEADER_INDEX = 0
        const val ITEM_INDEX = 1
    }
}
