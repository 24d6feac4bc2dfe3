@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")
// This stands on Compose UI's LookaheadCapablePlaceable, whose members used here Compose UI
// declares internal to its module.

package ui.node

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.node.LookaheadCapablePlaceable

internal fun LookaheadCapablePlaceable.getAlignmentLine(alignmentLine: AlignmentLine): Int {
    val measuredPosition = child ?: throw IllegalStateException(
        "Child of $this cannot be null when calculating alignment line"
    )

    // A value stored in measureResult.alignmentLines wins over measuring; a stored null counts as no line.
    return if (measureResult.alignmentLines.containsKey(alignmentLine)) {
        measureResult.alignmentLines[alignmentLine] ?: Int.MIN_VALUE
    } else {
        val linePos = measuredPosition[alignmentLine]
        // Int.MIN_VALUE means the child has no such line and is passed through unchanged.
        if (linePos == Int.MIN_VALUE) {
            Int.MIN_VALUE
        } else {
            // Both flags are set only around replace() and are reset to false afterwards.
            measuredPosition.isShallowPlacing = true
            isPlacingForAlignment = true
            replace()
            measuredPosition.isShallowPlacing = false
            isPlacingForAlignment = false
            linePos + if (alignmentLine is HorizontalAlignmentLine) {
                measuredPosition.position.y
            } else {
                measuredPosition.position.x
            }
        }
    }
}

fun LookaheadCapablePlaceable.alignmentLineOf(alignmentLine: AlignmentLine): Int {
    return getAlignmentLine(alignmentLine)
}
