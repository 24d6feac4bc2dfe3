/*
 * Extracts the entries to download from a fetched site map; null means failure.
 */
package bible.download

import com.lormeria.vision.feature.bible.data.server.BibleResponse

interface EntryListParser {
    suspend fun extractEntries(bibleResponse: BibleResponse): List<String?>?
}
