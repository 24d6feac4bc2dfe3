/*
 * Exposes a collection and its element count, which defaults to counting the items.
 */
package counting

import kotlin.collections.Collection
import kotlin.collections.count

interface Countable<T> {
    val items: Collection<T>
    val count: Int
        get() = items.count()
}
