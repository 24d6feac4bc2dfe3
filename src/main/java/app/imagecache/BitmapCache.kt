package app.imagecache

import android.graphics.Bitmap
import coil.memory.MemoryCache.Key
import coil.memory.MemoryCache.Value

/**
 * Contrary to Memory Cache this cache weakly references objects, and is keyed by their memory address.
 * User of the cache needs to keep reference to the cached object,
 * otherwise it will be instantly de-referenced and evicted.
 */
interface BitmapCache {

    /**
     * Returns null when nothing is cached for the key or its bitmaps have already been collected.
     */
    fun get2(key: Key): Value?

    fun put(key: Key, bitmap: Bitmap, extras: Map<String, Any>, bytesSize: Int)

    fun onTrimMemory(level: Int)

}
