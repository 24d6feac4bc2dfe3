package app.bible.offline

import android.content.Context
import bible.download.FilePathResolver
import java.io.File
import org.apache.commons.io.FileUtils
import timber.log.Timber

class BibleAssetCopier(context: Context): FilePathResolver() {
    private val appContext = context.applicationContext

    override fun toLocalPath(url: String): String {
        return "${appContext.filesDir}/bible${pathFromUrl(url)}"
    }

    private fun copyAssetFile(url: String) {
        // A failure here, such as an asset that does not exist, is only logged, so the remaining
        // URLs in the list are still copied.
        runCatching {
            val localPath = getLocalFilePath(url)
            val localFile = File(localPath)

            val inputStream = appContext.assets.open(getAssetPath(url))
            FileUtils.copyInputStreamToFile(inputStream, localFile)
        }.onFailure {
            Timber.d(it, "Error while copying file from assets to internal storage: %s", url)
        }
    }

    fun copyAssetFiles(urlList: List<String>) {
        Timber.e("Starting to copy assets bible chapters")
        urlList.forEach(::copyAssetFile)
        Timber.e("Finished copying asset bible chapters")
    }

    private fun getAssetPath(url: String): String {
        return "bible${pathFromUrl(url)}"
    }

    fun getAssetFileUrl(url: String): String {
        return "file://${getLocalFilePath(url)}"
    }

    fun getLocalFilePath(url: String): String {
        return toLocalPath(url)
    }
}
