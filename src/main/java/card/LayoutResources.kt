package card

import au.org.vision.R

/** Card layouts, read by their bindings. */
object LayoutResources {
    @JvmField val cardSimple = R.layout.card_simple
}
