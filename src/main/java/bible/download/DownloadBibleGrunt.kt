/*
 * Downloads the bible site map, writes a local JSON copy, then downloads every entry it lists. The
 * three lateinit collaborators must be set before the first call. The method returns false when
 * the response has no body or extraction yields null; otherwise it returns the downloader's
 * result. The copy is written before extraction, so it stays even if extraction fails.
 */
package bible.download

import com.lormeria.vision.feature.bible.data.server.BibleResponse
import java.io.ByteArrayInputStream
import com.google.gson.GsonBuilder

class DownloadBibleGrunt {
    lateinit var entryExtractor: EntryListParser
    lateinit var downloader: AbstractBibleDownloader
    lateinit var siteMapApi: BibleSiteMapApi

    suspend fun downloadSiteMapAndHtmlFiles(): Boolean {
        val siteMap = siteMapApi.fetchSiteMap().body()
        if (siteMap == null) return false
        saveSiteMap(siteMap)

        val entries = entryExtractor.extractEntries(siteMap)
        if (entries == null) {
            return false
        }

        println("Found ${entries.size} entries")
        return downloader.downloadUrlList(entries)
    }

    private fun saveSiteMap(siteMap: BibleResponse) {
        val file = downloader.toLocalPath("/static/sitemap.json")
        val json = GsonBuilder().create().toJson(siteMap)
        val input = ByteArrayInputStream(json.toByteArray())
        val writeResult = downloader.copyStreamToFile(file, input)
        println("write to file success: $writeResult")
    }
}
