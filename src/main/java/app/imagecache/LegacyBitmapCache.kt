package app.imagecache

import android.graphics.Bitmap
import cache.MemoryCache.Key
import cache.MemoryCache.Result

/**
 * Like BitmapCache, but put takes no byte size and lookups use get.
 */
interface LegacyBitmapCache {

    fun get(key: Key): Result?

    fun put(key: Key, bitmap: Bitmap, extras: Map<String, Any>)

    fun onTrimMemory(level: Int)

}
