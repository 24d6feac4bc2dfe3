/*
 * Turns a show section, looked up by region and title with "primary" as the third argument, into a
 * flow of card lists by resolving each of its media ids to a video card, and drops ids that have
 * no stored video.
 */
package videohome

import app.data.dao.VideoDao
import app.data.dao.VideoShowSectionDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import telriza.TelriZaAdapter.SeeAllCard.VideosCardModel

open class ShowSectionUseCase(private val showVideoDao: VideoDao,
        private val videoShowSectionDao: VideoShowSectionDao) {
    open suspend fun getShowSectionsModelByTitle(region: String, title: String): Flow<List<VideosCardModel>> {
        return videoShowSectionDao.getShowByRegionCodeAndTitleWithFallback(region,
                title,
                "primary")
                .mapNotNull {
                    // Sections without media ids emit nothing
                    it?.mediaIds?.mapNotNull { id ->
                        getShowModelByMediaId(id)
                    }
                }
    }

    /**
     * Returns null when the video DAO finds no video for the id, so the list above leaves that id
     * out.
     */
    open suspend fun getShowModelByMediaId(mediaId: String): VideosCardModel? {
        return showVideoDao.getVideoByMediaId(mediaId)?.let { VideosCardModel(it) }
    }
}
