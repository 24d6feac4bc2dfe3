@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// This stands on Compose UI's requireCoordinator, Nodes and NodeCoordinator, which Compose UI
// declares internal to its module.

package ui.node

import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.requireCoordinator

/**
 * Runs invalidateLayer() on the layout coordinator of this node.
 */
internal fun LayoutModifierNode.applyPendingLayout() {
    requireCoordinator(Nodes.Layout).invalidateLayer()
}
