/*
 * Keys a file by its path and, when enabled, its last-modified time, so an edited file gets a new
 * key.
 */
package keyer

import java.io.File
import coil.request.Options

internal class FileKeyer(private val addLastModifiedToFileCacheKey: Boolean) : Keyer<File> {

    override fun key(data: File, options: Options): String {
        return if (addLastModifiedToFileCacheKey) "${data.path}:${data.lastModified()}" else data.path
    }
}
