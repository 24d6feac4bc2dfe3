package pager

import o1.a_2
import o2.u_2

private class ConsumingNestedScrollConnection(
    val consumeHorizontal: Boolean,
    val consumeVertical: Boolean
) : a_2 {
    override fun c(
        consumed: Long,
        available: Long,
        source: Int
    ): Long {
        // Only scrolls from the source matching o1.f_2.a.b() are consumed; other sources get
        // d1.f_2.b.c().
        return if (o1.f_2.d(source, o1.f_2.a.b())) {
            consumeOffset(available, consumeHorizontal, consumeVertical)
        } else {
            d1.f_2.b.c()
        }
    }

    /**
     * Velocity is consumed whatever its source.
     */
    override suspend fun k(consumed: Long, available: Long): u_2 {
        return u_2.b(
            consumeVelocity(
                available,
                consumeHorizontal,
                consumeVertical
            )
        )
    }
}
