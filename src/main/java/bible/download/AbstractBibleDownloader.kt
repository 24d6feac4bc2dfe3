package bible.download

import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.apache.commons.io.FileUtils

/**
 * This class downloads a file and stores in a directory provided by the implementing class.
 */
abstract class AbstractBibleDownloader constructor(private val httpClient: OkHttpClient) : FilePathResolver() {

    private var forceDownload = false

    protected open fun isForceDownload(): Boolean {
        return forceDownload
    }

    /**
     * Nulls are dropped and every remaining URL is attempted, even after one fails. The result is
     * true only if none returned false, so an empty list gives true.
     */
    open suspend fun downloadUrlList(urlList: List<String?>): Boolean = withContext(Dispatchers.IO) {
        val urls = urlList.filterNotNull()
            .map { downloadIfMissing(httpClient, it) }
        !urls.contains(false)
    }

    private fun downloadIfMissing(httpClient: OkHttpClient, url: String): Boolean {
        val filepath = toLocalPath(url)

        // An existing file counts as success without a request. forceDownload stays false in this
        // class, so only an override of isForceDownload refetches.
        return if (!isForceDownload() && fileExists(filepath)) {
            true
        } else {
            // Any exception from building, sending or writing becomes false. A null from the
            // non-success branch also becomes false.
            runCatching {
                val request: Request = Request.Builder()
                    .url(url)
                    .build()
                httpClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        writeResponseBody(filepath, response)
                    } else {
                        null
                    }
                }
            }.getOrDefault(false) ?: false
        }
    }


    private fun fileExists(filepath: String?): Boolean {
        val f = File(filepath)
        return f.exists()
    }

    /**
     * @param absoluteFilenamePath: Where to write the file to
     * @param contents:             The response whose body gets written.
     */
    fun writeResponseBody(
        absoluteFilenamePath: String,
        contents: Response
    ): Boolean =
        runCatching {
            // If either call in the chain returns null, nothing is written and the result is
            // false.
            contents.body?.byteStream()?.let { source ->
                copyStreamToFile(absoluteFilenamePath, source)
            } ?: false
        }.getOrDefault(false)

    fun copyStreamToFile(absoluteFilenamePath: String, sourceStream: InputStream): Boolean {
        val absoluteFile = File(absoluteFilenamePath)
        // True only when the copy finishes without throwing.
        return runCatching {
            FileUtils.copyInputStreamToFile(sourceStream, absoluteFile)
        }.isSuccess
    }
}
