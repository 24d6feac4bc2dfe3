package counting

import media.MediaStatus
import media.count

interface Countable<T> {
    val items: MediaStatus<T>
    /**
     * Recomputed from items on every read unless an implementer overrides it.
     */
    val count: Int
        get() = items.count()
}
