/*
 * Writes a VideoResponse into the local Room database on the IO dispatcher. persistData handles
 * the parts in a fixed order: show profiles first, then videos carrying titles looked up from the
 * same response's shows, then the featured, explore, show-section and today-featured tables. A
 * part that is null, or maps to null, leaves its rows untouched. The Factory companion builds an
 * instance from one VideoDatabase, taking every DAO from it.
 */
package video.sync

import androidx.room.withTransaction
import androidx.work.ListenableWorker
import app.data.dao.ExploreSectionDao
import app.data.dao.ShowSectionStore
import app.data.dao.VideoDao
import app.data.dao.VideoFeaturedDao
import app.data.dao.ElteTorDao
import app.data.dao.VideoShowSectionDao
import app.model.VideoExploreShowSection
import app.model.toElteTor
import app.model.toShowVideo
import app.model.toVideoExploreShowSection
import app.model.toVideoFeaturedSections
import app.model.toVideoShowSections
import app.model.toVideoTodayFeatured
import com.lormeria.maxwell.feature.video.domain.network.VideoResponse
import com.lormeria.maxwell.feature.video.domain.persistence.VideoDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoPersister(
    private val videoDatabase: VideoDatabase,
    private val elteTorDao: ElteTorDao,
    private val showVideoDao: VideoDao,
    private val videoShowSectionDao: VideoShowSectionDao,
    private val featuredDao: VideoFeaturedDao,
    private val videoExploreShowSectionDao: ExploreSectionDao,
    private val videoTodayFeaturedDao: ShowSectionStore
) {
    // Each part of the response that is present is written in its own transaction.
    suspend fun persistData(data: VideoResponse): ListenableWorker.Result = withContext(Dispatchers.IO) {
        // No deleteAll runs before this insert, so profiles stored earlier are not cleared by this
        // step.
        data.shows?.apply {
            val profiles = this.map { it.toElteTor() }
            videoDatabase.withTransaction {
                elteTorDao.insertShowProfiles(profiles)
            }
        }

        // Indexes shows by id for the title lookup below; if two shows share an id, associateBy
        // keeps the last one, and with no shows every video gets a null title.
        val shows = data.shows?.associateBy { s ->
            s.id
        } ?: emptyMap()

        data.videos?.apply {
            val videos = this.map { v -> v.toShowVideo(shows[v.showId]?.title) }
            videoDatabase.withTransaction {
                // Because the delete and the insert share one transaction, an exception in the
                // insert rolls back the delete and the old videos remain.
                showVideoDao.deleteAll()
                showVideoDao.insertVideos(videos)
            }
        }

        data.featured?.apply {
            val featured = toVideoFeaturedSections(this)
            // If the mapping returns null, this step is skipped and the stored featured rows stay.
            featured?.run {
                videoDatabase.withTransaction {
                    featuredDao.deleteAll()
                    featuredDao.insertFeatured(featured)
                }
            }
        }

        // Both explore sections are gathered so that one replace writes them together; if only
        // tvShows maps, the table ends up with just that section.
        val explores = mutableListOf<VideoExploreShowSection>()
        data.tvShows?.apply {
            val explore = toVideoExploreShowSection(this, "tvShows")
            explore?.run {
                explores += this
            }
        }
        data.radioShows?.apply {
            val explore = toVideoExploreShowSection(this, "radioShows")
            explore?.run {
                explores += this
            }
        }
        // The explore table is replaced when either tvShows or radioShows maps to a section;
        // otherwise existing explore rows stay.
        if (explores.isNotEmpty()) {
            videoDatabase.withTransaction {
                videoExploreShowSectionDao.deleteAll()
                videoExploreShowSectionDao.insertSections(explores)
            }
        }

        data.sections?.apply {
            val sections = toVideoShowSections()
            sections?.run {
                videoDatabase.withTransaction {
                    videoShowSectionDao.deleteAll()
                    videoShowSectionDao.insertShowSections(this)
                }
            }
        }

        data.topVideos?.apply {
            val sections = toVideoTodayFeatured()
            sections?.run {
                videoDatabase.withTransaction {
                    videoTodayFeaturedDao.deleteAll()
                    videoTodayFeaturedDao.insertShowSections(this)
                }
            }
        }

        // Success is returned whenever every step completes; an exception from a DAO escapes
        // persistData rather than becoming a failure result.
        ListenableWorker.Result.success()
    }

    companion object Factory {
        fun create(db: VideoDatabase): VideoPersister {
            return VideoPersister(
                db,
                db.prepopulateDao(),
                db.assetDao(),
                db.metadataDao(),
                db.downloadDao(),
                db.cacheDao(),
                db.settingsDao()
            )
        }
    }
}
