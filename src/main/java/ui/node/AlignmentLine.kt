package ui.node

import ui.node.k0_2

internal fun k0_2.getAlignmentLine(alignmentLine: s1.a_2): Int {
    val measuredPosition = v1() ?: throw IllegalStateException(
        "Child of $this cannot be null when calculating alignment line"
    )

    // A value stored in z1().j() wins over measuring; a stored null counts as no line.
    return if (z1().j().containsKey(alignmentLine)) {
        z1().j()[alignmentLine] ?: Int.MIN_VALUE
    } else {
        val linePos = measuredPosition.B0(alignmentLine)
        // Int.MIN_VALUE means the child has no such line and is passed through unchanged.
        if (linePos == Int.MIN_VALUE) {
            Int.MIN_VALUE
        } else {
            // Both flags are set only around F1() and are reset to false afterwards.
            measuredPosition.H1(true)
            G1(true)
            F1()
            measuredPosition.H1(false)
            G1(false)
            linePos + if (alignmentLine is s1.k_2) {
                o2.k_2.k(measuredPosition.B1())
            } else {
                o2.k_2.j(measuredPosition.B1())
            }
        }
    }
}

fun k0_2.alignmentLineOf(alignmentLine: s1.a_2): Int {
    return getAlignmentLine(alignmentLine)
}
