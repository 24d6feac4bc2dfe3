package card

import au.org.vision.R

/** View ids of the simple card layout (card_simple) and the detail layout (card_detail), read by their bindings. */
object ViewIds {
    @JvmField val label = R.id.label
    @JvmField val action = R.id.action
    @JvmField val frame = R.id.frame
    @JvmField val container = R.id.container
    @JvmField val card = R.id.card
    @JvmField val image = R.id.image
    @JvmField val subtitle = R.id.subtitle
    @JvmField val title = R.id.title
    @JvmField val status = R.id.status
    @JvmField val overlay = R.id.overlay
    @JvmField val background = R.id.background
    @JvmField val icon = R.id.icon
}
