package bible.download

import java.net.URI

/**
 * Resolves the local paths where the bible content is placed
 *
 */
abstract class FilePathResolver {
    /**
     * Converts a url to the local file
     *
     * @param url: not an encoded uri, no check for illegal chars
     * @return the local path where the file should be stored
     */
    abstract fun toLocalPath(url: String): String

    protected fun pathFromUrl(url: String): String {
        // URI.create throws on malformed input. An opaque URI has a null path, so the url's
        // hashCode string is used as the path instead.
        val uri = URI.create(url).path
        return uri ?: url.hashCode().toString()
    }
}
