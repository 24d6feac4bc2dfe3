package app.recycler

import androidx.annotation.LayoutRes

/**
 * A view type of the [ViewHolderFactory].
 * @param index must be unique within the [ViewHolderFactory].
 * @param layoutRes layout resource id of the view type.
 */
abstract class ViewType(val index: Int, @LayoutRes val layoutRes: Int)
