package ui.node

import ui.node.h_2
import ui.node.w_2
import ui.node.x0_2

/**
 * Runs A2() on what h_2.e returns for this node and x0_2.a.e().
 */
internal fun w_2.applyPendingLayout() {
    h_2.e(this, x0_2.a.e()).A2()
}
