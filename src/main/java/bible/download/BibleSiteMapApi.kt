package bible.download

import com.lormeria.vision.feature.bible.data.server.BibleResponse
import uv.s_2
import wv.f_2

interface BibleSiteMapApi {
    /**
     * The sitemap is read from this path, while DownloadBibleGrunt saves its copy under
     * /static/sitemap.json.
     */
    @f_2("/static/bible/sitemap.json")
    suspend fun fetchSiteMap(): s_2<BibleResponse>
}
