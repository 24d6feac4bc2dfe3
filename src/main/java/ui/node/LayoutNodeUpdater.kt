package ui.node

import java.util.Comparator
import ui.node.b0_2

internal class LayoutNodeUpdater {

    @JvmField
    val nodes = o0.e_2<b0_2>(arrayOfNulls(16), 0)

    /**
     * Sorts the queued nodes by depth, handles them from the shallowest to the deepest
     * and then clears the queue.
     */
    fun runUpdates() {
        // The sort puts the deepest nodes first, so walking the array backwards handles the
        // shallowest nodes first.
        nodes.I(Companion.DepthComparator)
        val size = nodes.o()
        if (size > 0) {
            val content = nodes.n()
            for (i in size - 1 downTo 0) {
                val node = content[i] as b0_2
                // Only nodes for which g0() holds are updated, but every queued node is still
                // dropped by the clear below.
                if (node.g0()) {
                    updateNode(node)
                }
            }
        }
        nodes.g()
    }

    /**
     * Depth-first: the node is handled before its children, children in list order. It clears the
     * flag that enqueue sets with o1(true).
     */
    fun updateNode(node: b0_2) {
        node.D()
        node.o1(false)
        val children = node.r0()
        val size = children.o()
        if (size > 0) {
            val content = children.n()
            for (i in 0 until size) {
                updateNode(content[i] as b0_2)
            }
        }
    }

    fun enqueue(node: b0_2) {
        nodes.b(node)
        node.o1(true)
    }

    fun resetAndEnqueue(rootNode: b0_2) {
        // Anything queued earlier is discarded, so the root becomes the only entry.
        nodes.g()
        nodes.b(rootNode)
        rootNode.o1(true)
    }

    companion object {
        /**
         * Orders nodes by descending depth; nodes of equal depth are ordered by hash code.
         */
        object DepthComparator : Comparator<b0_2> {
            override fun compare(a: b0_2, b: b0_2): Int {
                // Operands are swapped to sort by descending depth, e.g. depth 3 before depth 1.
                val depthDiff = b.L().compareTo(a.L())
                if (depthDiff != 0) {
                    return depthDiff
                }
                // Equal depth and equal hash code compare as 0.
                return a.hashCode().compareTo(b.hashCode())
            }
        }
    }
}
