/*
 * Downloads Bible chapters through the OkHttp-based base downloader. Each file is stored under
 * filesDir/bible with the same path rule BibleAssetCopier uses, so downloaded and asset-copied
 * chapters end up at identical local paths.
 */
package app.bible.offline

import android.content.Context
import bible.download.AbstractBibleDownloader
import okhttp3.OkHttpClient
import timber.log.Timber

class BibleChapterDownloader(
    context: Context,
    okHttpClient: OkHttpClient,
): AbstractBibleDownloader(okHttpClient) {
    private val appContext = context.applicationContext

    override fun toLocalPath(url: String): String {
        return "${appContext.filesDir}/bible${pathFromUrl(url)}"
    }

    /**
     * Returns the base class's result unchanged and only adds start and finish logging around it.
     */
    override suspend fun downloadUrlList(urlList: List<String?>): Boolean {
        Timber.e("Starting to download bible ${urlList.size} chapters")
        return super.downloadUrlList(urlList).also {
            Timber.e("Finished downloading bible chapters")
        }
    }

}
