package app.support

import android.content.Context
import app.diskcache.Cache

object ImageCacheHolder {
  private var cache: Cache? = null

  /**
   * Synchronized so that concurrent first calls build only one Cache. Later calls return it
   * whatever context they pass.
   */
  @Synchronized
  fun getCache(context: Context): Cache {
    var result = cache

    if (result == null) {
      result = Cache.Builder()
              .setDirectory(AppStorage.getCacheDir(context).resolve("image_cache"))
              .build()

      cache = result
    }

    return result
  }
}
