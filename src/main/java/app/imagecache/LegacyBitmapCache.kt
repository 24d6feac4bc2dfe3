/*
 * Declares a bitmap cache contract keyed by Coil memory-cache keys, with no byte size on put.
 */
package app.imagecache

import android.graphics.Bitmap
import coil.memory.MemoryCache.Key
import coil.memory.MemoryCache.Value

interface LegacyBitmapCache {

    fun get(key: Key): Value?

    fun put(key: Key, bitmap: Bitmap, extras: Map<String, Any>)

    fun onTrimMemory(level: Int)

}
