/*
 * Records a show subscription; the two-argument constructor stamps the current epoch seconds
 * through the shared SubscriptionDefaults instance.
 */
package podcast

import org.threeten.bp.Instant

data class Subscription(
    val showId: Long,
    val firebasePushTopic: String?,
    val subscriptionDateSeconds: Long,
) {
    constructor(showId: Long, firebasePushTopic: String?)
            : this(
        showId,
        firebasePushTopic,
        SubscriptionDefaults.currentSeconds(SubscriptionDefaults.defaults),
    )

    class SubscriptionDefaults {
        // Integer division truncates toward zero, so 12999 ms becomes 12 s.
        fun nowSeconds(): Long = Instant.now().toEpochMilli() / 1000L

        companion object {
            val defaults = SubscriptionDefaults()

            fun currentSeconds(defaults: SubscriptionDefaults): Long = defaults.nowSeconds()
        }
    }
}
