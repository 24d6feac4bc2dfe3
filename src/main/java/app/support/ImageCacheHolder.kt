/*
 * Lazily builds one Coil disk cache in image_cache under AppStorage.getCacheDir; @Synchronized
 * stops concurrent first calls from building two.
 */
package app.support

import android.content.Context
import coil.disk.DiskCache

object ImageCacheHolder {
  private var cache: DiskCache? = null

  @Synchronized
  fun getCache(context: Context): DiskCache {
    var result = cache

    if (result == null) {
      result = DiskCache.Builder()
              .directory(AppStorage.getCacheDir(context).resolve("image_cache"))
              .build()

      cache = result
    }

    return result
  }
}
