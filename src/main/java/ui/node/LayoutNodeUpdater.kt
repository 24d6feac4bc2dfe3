@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// This stands on Compose UI's LayoutNode and MutableVector members, which Compose declares
// internal to its modules.

package ui.node

import java.util.Comparator
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.node.LayoutNode

internal class LayoutNodeUpdater {

    @JvmField
    val nodes = MutableVector<LayoutNode>(arrayOfNulls(16), 0)

    /**
     * Sorts the queued nodes by depth, handles them from the shallowest to the deepest
     * and then clears the queue.
     */
    fun runUpdates() {
        // The sort puts the deepest nodes first, so walking the array backwards handles the
        // shallowest nodes first.
        nodes.sortWith(Companion.DepthComparator)
        val size = nodes.size
        if (size > 0) {
            val content = nodes.content
            for (i in size - 1 downTo 0) {
                val node = content[i] as LayoutNode
                // Only nodes for which g0() holds are updated, but every queued node is still
                // dropped by the clear below.
                if (node.needsOnPositionedDispatch) {
                    updateNode(node)
                }
            }
        }
        nodes.clear()
    }

    /**
     * Depth-first: the node is handled before its children, children in list order. It clears the
     * flag that enqueue sets by setting needsOnPositionedDispatch.
     */
    fun updateNode(node: LayoutNode) {
        node.dispatchOnPositionedCallbacks()
        node.needsOnPositionedDispatch = false
        val children = node._children
        val size = children.size
        if (size > 0) {
            val content = children.content
            for (i in 0 until size) {
                updateNode(content[i] as LayoutNode)
            }
        }
    }

    fun enqueue(node: LayoutNode) {
        nodes.add(node)
        node.needsOnPositionedDispatch = true
    }

    fun resetAndEnqueue(rootNode: LayoutNode) {
        // Anything queued earlier is discarded, so the root becomes the only entry.
        nodes.clear()
        nodes.add(rootNode)
        rootNode.needsOnPositionedDispatch = true
    }

    companion object {
        /**
         * Orders nodes by descending depth; nodes of equal depth are ordered by hash code.
         */
        object DepthComparator : Comparator<LayoutNode> {
            override fun compare(a: LayoutNode, b: LayoutNode): Int {
                // Operands are swapped to sort by descending depth, e.g. depth 3 before depth 1.
                val depthDiff = b.depth.compareTo(a.depth)
                if (depthDiff != 0) {
                    return depthDiff
                }
                // Equal depth and equal hash code compare as 0.
                return a.hashCode().compareTo(b.hashCode())
            }
        }
    }
}
