package card

import resources.BR

/**
 * Data-binding ids that the card bindings compare with: all properties of an observed value, and
 * the layouts' view-model variable.
 */
object BindingConstants {
    @JvmField val all = BR._all

    @JvmField val viewModel = BR.viewModel
}
