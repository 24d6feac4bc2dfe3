/*
 * Writes a podcast network response into the local Room database and returns a WorkManager result.
 * persistData moves to the IO dispatcher and runs doAll inside one database transaction, so an
 * exception thrown there rolls back every table already touched. doAll handles each part of the
 * response in turn. A null part leaves its table as it was, while a present part clears the table
 * and inserts freshly mapped rows. Episode handling also removes downloaded files under the
 * podcasts folder, and the Factory companion builds an instance whose DAOs all come from the one
 * database.
 */
package app.podcast.persistence

import android.content.Context
import androidx.room.withTransaction
import androidx.work.ListenableWorker
import app.download2.deleteFilesExcept
import app.episode.dao.PodcastFeaturedDao
import app.episode.dao.ShowCategoryDao
import app.episode.dao.ShowEpisodeDao
import app.episode.dao.ShowProfileDao
import app.episode.dao.ShowSectionDao
import app.episode.dao.ShowSectionRefresher
import app.episode.dao.ShowSectionWriter
import com.lormeria.bardeen.feature.podcastv2.domain.network.PodcastV2Response
import com.lormeria.bardeen.feature.podcastv2.domain.persistence.PodcastsV2Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import podcast.ShowSectionMapper
import podcast.TodayFeaturedPodcastMapper
import podcast.toOnboardingSuggestions
import podcast.toPodcastV2Featured
import podcast.toShowCategory
import podcast.toShowEpisode
import podcast.toShowProfile

class PodcastV2Grunt(
    private val context: Context,

    private val podcastsV2Database: PodcastsV2Database,
    private val showProfileDao: ShowProfileDao,
    private val showEpisodeDao: ShowEpisodeDao,
    private val showSectionDao: ShowSectionDao,
    private val showCategoryDao: ShowCategoryDao,
    private val featuredDao: PodcastFeaturedDao,
    private val todayFeaturedPodcastV2Dao: ShowSectionRefresher,
    private val suggestionDao: ShowSectionWriter,
    private val isAudioGaia: Boolean?,
) {
    /**
     * Returns success whenever it completes, because doAll has no other result. Failures reach the
     * caller as exceptions from the transaction rather than as a failure or retry result.
     */
    suspend fun persistData(response: PodcastV2Response): ListenableWorker.Result =
        withContext(Dispatchers.IO) {
            podcastsV2Database.withTransaction {
                doAll(response)
            }
        }

    private suspend fun doAll(response: PodcastV2Response): ListenableWorker.Result {
        response.shows?.let {
            val showProfiles = it.map { show -> show.toShowProfile() }
            showProfileDao.clearProfiles()
            showProfileDao.insertProfiles(showProfiles)
        }

        // Shows are keyed by id so each episode can carry its show's title. With no shows the map
        // is empty and every showName is null, and when two shows share an id the last one wins.
        val showsLookup = response.shows?.associateBy { it.id }.orEmpty()
        response.episodes?.let {
            val episodes = it.map { episode ->
                episode.toShowEpisode(
                    showName = showsLookup[episode.showId]?.title,
                    isAudioGaia = isAudioGaia
                )
            }

            // ids of the episodes whose downloaded files are kept
            val keepFiles = episodes.map { ep -> ep.episodeId.toString() }

            // deleteFilesExcept is given the ids of the incoming episodes. The strings it returns
            // are parsed as Long, and a non-numeric one throws, which rolls back the whole
            // transaction.
            val keepEpisodes = deleteFilesExcept(
                context = context,
                folderName = "podcasts/",
                episodeList = keepFiles
            ).map { episodeId ->
                // we didn't return these episodes from the server so delete them
                episodeId.toLong()
            }
            showEpisodeDao.deleteEpisodesByIds(keepEpisodes)

            // After the delete by id, the whole episode table is cleared and refilled with the
            // mapped list, so an empty episodes list leaves the table empty.
            showEpisodeDao.deleteAllEpisodes()
            showEpisodeDao.insertEpisodes(episodes)
        }

        response.sections?.let {
            // A null from the mapper skips both the clear and the insert, keeping the stored
            // sections.
            ShowSectionMapper.toShowSections(it)?.let { sections ->
                showSectionDao.clearSections()
                showSectionDao.insertSections(sections)
            }
        }

        response.categories?.let {
            val categories = it.map { category -> category.toShowCategory() }
            showCategoryDao.clearCategories()
            showCategoryDao.insertCategories(categories)
        }

        response.featured?.let {
            // The list position goes to the mapper, so the first feature gets 0, the second gets
            // 1, and so on.
            val featured = it.mapIndexed { idx, feature -> feature.toPodcastV2Featured(idx) }
            featuredDao.clearFeatured()
            featuredDao.insertFeatured(featured)
        }

        response.todayFeatured?.let {
            TodayFeaturedPodcastMapper.toFeaturedPodcasts(it)?.let { items ->
                todayFeaturedPodcastV2Dao.clearSections()
                todayFeaturedPodcastV2Dao.insertSections(items)
            }
        }

        val onboarding = response.onboarding
        if (onboarding != null) {
            // A null mapping returns early and leaves the stored suggestions in place. Since this
            // is the last step, the result is the same as the normal return below.
            val suggestions = onboarding.toOnboardingSuggestions() ?: return ListenableWorker.Result.success()
            suggestionDao.clearSections()
            suggestionDao.insertSections(suggestions)
        }

        return ListenableWorker.Result.success()
    }

    companion object Factory {
        fun create(
            db: PodcastsV2Database,
            context: Context,
            isAudioGaia: Boolean?
        )

                : PodcastV2Grunt {
            // The same database object supplies every DAO and the transaction in persistData, so
            // all writes share that transaction.
            return PodcastV2Grunt(
                context = context,
                podcastsV2Database = db,
                showProfileDao = db.flagDao(),
                showEpisodeDao = db.chapterDao(),
                showSectionDao = db.downloadDao(),
                showCategoryDao = db.playbackDao(),
                featuredDao = db.episodeDao(),
                todayFeaturedPodcastV2Dao = db.subscriptionDao(),
                suggestionDao = db.podcastDao(),
                isAudioGaia = isAudioGaia
            )
        }
    }
}
