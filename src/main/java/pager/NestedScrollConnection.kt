package pager

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

private class ConsumingNestedScrollConnection(
    val consumeHorizontal: Boolean,
    val consumeVertical: Boolean
) : NestedScrollConnection {
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        // Only fling scrolls are consumed; other sources get Offset.Zero.
        return if (source == NestedScrollSource.Fling) {
            consumeOffset(available, consumeHorizontal, consumeVertical)
        } else {
            Offset.Zero
        }
    }

    /**
     * Velocity is consumed whatever its source.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return consumeVelocity(
                available,
                consumeHorizontal,
                consumeVertical
            )
    }
}

/**
 * Keeps the offset on the consumed axes and zeroes the others.
 */
private fun consumeOffset(available: Offset, consumeHorizontal: Boolean, consumeVertical: Boolean): Offset =
    Offset(
        x = if (consumeHorizontal) available.x else 0f,
        y = if (consumeVertical) available.y else 0f
    )

/**
 * Keeps the velocity on the consumed axes and zeroes the others.
 */
private fun consumeVelocity(available: Velocity, consumeHorizontal: Boolean, consumeVertical: Boolean): Velocity =
    Velocity(
        x = if (consumeHorizontal) available.x else 0f,
        y = if (consumeVertical) available.y else 0f
    )
