package app.recycler

import android.view.View
import ui.recycler.ModelViewHolder

/**
 * Holder of one row of a [ViewHolderAdapter] list of [ViewModel] rows.
 */
abstract class BaseServiceBinder(view: View) : ModelViewHolder<ViewModel>(view)
