package app.imagecache

import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import coil.memory.MemoryCache.Key
import coil.memory.MemoryCache.Value
import java.lang.ref.WeakReference

/**
 * it also defensively removes objects in interval (number of puts and gets).
 */
class BitmapMemoryCache: BitmapCache {

    // itemId to list of abstractions sorted by size descending.
    private val entries: LinkedHashMap<Key, ArrayList<BitmapEntry>> = LinkedHashMap<Key, ArrayList<BitmapEntry>>()

    @Synchronized
    override fun onTrimMemory(level: Int) {
        // UI_HIDDEN is numerically above RUNNING_LOW, so it is excluded explicitly, and going to
        // background alone does not trim.
        if (level >= TRIM_MEMORY_RUNNING_LOW && level != TRIM_MEMORY_UI_HIDDEN) {
            trim()
        }
    }

    /**
     * Counts gets as well as puts, because both call maybeTrim. Reset to zero by every trim.
     */
    private var putCount = 0

    /**
     * Finds first bitmap for given itemId and given concrete transformations.
     */
    @Synchronized
    override fun get2(key: Key): Value? {
        val result = entries[key] ?: return null
        var found: Value? = null
        for (entry in result) {
            // Collected bitmaps are skipped. The list is sorted by size descending, so the first
            // live entry is the largest.
            val bitmap = entry.reference.get() ?: continue
            found = Value(bitmap, entry.extras)
            break
        }
        maybeTrim()
        return found
    }

    /**
     * If bitmap with same id and same transformations exist it is replaced,
     * otherwise it is added to sorted array list of abstractions.
     * It also maybe triggers trim.
     */
    @Synchronized
    override fun put(key: Key, bitmap: Bitmap, extras: Map<String, Any>, bytesSize: Int) {
        val abstractions = entries.getOrPut(key) { ArrayList<BitmapEntry>() }

        val hash = System.identityHashCode(bitmap)
        val self = BitmapEntry(hash, WeakReference(bitmap), extras, bytesSize)
        var index = 0
        val count = abstractions.size
        while (index < count) {
            val other = abstractions[index]
            // The scan stops at the first entry not larger than bytesSize, so a same-instance
            // entry is only matched at or after that point.
            if (bytesSize < other.size) {
                index += 1
                continue
            }
            // The identity hash is a cheap first check; === confirms it is the very same instance.
            if (other.hash == hash && other.reference.get() === bitmap) { // if same hash and same instance.
                // replace so from instance to the same
                // instance will also mean replace so we can remove obsolete transformations.
                abstractions[index] = self
            } else {
                // insert before, to keep abstraction array sorted DESC.
                abstractions.add(index, self)
            }
            break
        }
        // Every existing entry is larger, so appending keeps the descending order.
        if (index == count) {
            abstractions.add(self)
        }

        maybeTrim()
    }

    private fun trim() {
        putCount = 0
        val i = entries.values.iterator()
        while (i.hasNext()) {
            val abstractions = i.next()
            // With zero or one entries, the key is dropped when the list is empty or its only
            // bitmap was collected.
            if (abstractions.size <= 1) {
                val first = abstractions.firstOrNull()
                val removed = first?.reference?.get() == null
                if (removed) {
                    i.remove()
                }
                continue
            }
            var removeCount = 0
            for (index in 0 until abstractions.size) {
                // removeAt shifts later items left, so j steps back by the number already removed.
                // For example, after removing index 0 of [a,b,c], index 1 reads j=0, which is b.
                val j = index - removeCount
                val item = abstractions[j]
                val removed = item.reference.get() == null
                if (removed) {
                    abstractions.removeAt(j)
                    removeCount += 1
                }
            }
            if (abstractions.isEmpty()) {
                i.remove()
            }
        }
    }

    private fun maybeTrim() {
        // Post-increment: calls that see counts 0 to 9 return, and the 11th call since a reset
        // trims.
        if (putCount++ < 10) {
            return
        }

        trim()
    }

    private class BitmapEntry(
        val hash: Int,
        val reference: WeakReference<Bitmap>,
        val extras: Map<String, Any>,
        val size: Int
    )

    companion object
}
