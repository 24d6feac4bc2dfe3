package card

import au.org.vision.R

/**
 * Layouts of the card bindings, pointing at the app's resources.
 */
object LayoutResources {
    @JvmField
    val cardSimple = R.layout.card_simple

    @JvmField
    val cardDetail = R.layout.card_detail
}
