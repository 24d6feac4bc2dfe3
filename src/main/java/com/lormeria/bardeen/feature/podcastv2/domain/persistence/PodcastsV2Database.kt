/*
 * Builds the Room database for podcast data and, on open, can seed it from a JSON asset. factory()
 * configures destructive fallback, the registered migrations and a callback, then stores the
 * application context and, when flagDao() reports empty, runs prepopulatedDb(). The callback, on
 * creation or destructive migration, deletes the download worker's tracker entries in the
 * background. prepopulatedDb() builds a PodcastV2Grunt and passes it to OfflineDataLoader, which
 * reads and parses the asset and persists the result. The context must be set before
 * prepopulatedDb() runs, or seeding is silently skipped.
 */
package com.lormeria.bardeen.feature.podcastv2.domain.persistence

import android.content.Context
import com.lormeria.bardeen.feature.podcastv2.domain.network.PodcastV2Response
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.episode.dao.EpisodeSubscriptionDao
import app.episode.dao.PodcastFeaturedDao
import app.episode.dao.ShowCategoryDao
import app.episode.dao.ShowEpisodeDao
import app.episode.dao.ShowProfileDao
import app.episode.dao.ShowSectionDao
import app.episode.dao.ShowSectionRefresher
import app.episode.dao.ShowSectionWriter
import com.google.gson.GsonBuilder
import org.apache.commons.io.IOUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.podcast.persistence.PodcastV2Grunt
import podcaststorage.PodcastV2Migrations
import app.worker.WorkerTracker
import timber.log.Timber

abstract class PodcastsV2Database : RoomDatabase() {

    abstract fun podcastDao(): ShowSectionWriter
    abstract fun episodeDao(): PodcastFeaturedDao
    abstract fun subscriptionDao(): ShowSectionRefresher
    abstract fun playbackDao(): ShowCategoryDao
    abstract fun chapterDao(): ShowEpisodeDao
    abstract fun flagDao(): ShowProfileDao
    abstract fun downloadDao(): ShowSectionDao
    abstract fun queueDao(): EpisodeSubscriptionDao

    var context: Context? = null

    /**
     * Does nothing when context is still null or no loader was given; factory() assigns context
     * just before calling this.
     */
    private suspend fun prepopulatedDb(offlineDataLoader: OfflineDataLoader?, isAudioGaia: Boolean?) {
        context?.let { appContext ->
            PodcastV2Grunt.create(this, appContext, isAudioGaia).let {
                offlineDataLoader?.apply {
                    loadOfflineData(it)
                }
            }
        }
    }

    companion object {
        suspend fun factory(
            context: Context,
            workerTracker: WorkerTracker,
            offlineDataLoader: OfflineDataLoader? = null,
            filename: String = "bardeen_podcast_v2.db",
            isAudioGaia: Boolean?
        ) = Room.databaseBuilder(context.applicationContext, PodcastsV2Database::class.java, filename)
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .addCallback(buildRoomCallback(workerTracker))
            .addMigrations(*PodcastV2Migrations().all())
            .build().also { db ->
                db.context = context.applicationContext
                // This check runs on every factory() call, not only after the file is created, so
                // seeding happens whenever this DAO reports empty.
                if (db.flagDao().isEmpty()) {
                    db.prepopulatedDb(offlineDataLoader, isAudioGaia)
                }
            }

        fun buildRoomCallback(workerTracker: WorkerTracker): RoomDatabase.Callback = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                clearDownloadFlag()
            }

            override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                clearDownloadFlag()
            }

            // Drops the tracker entries of the download worker and of its child keys.
            fun clearDownloadFlag() {
                // The deletion runs on a new IO scope and is not awaited, so onCreate returns, and
                // factory() may continue, before any entry is removed.
                CoroutineScope(Dispatchers.IO).launch {
                    val key = workerTracker.generateKey(PodcastsV2DownloadWorker::class.java, null)
                    // A key equal to the worker key, or one that starts with the worker key
                    // followed by the separator (its child keys), is deleted; a key that only
                    // shares the leading text without the separator is kept.
                    val globalAndChildren = "$key${WorkerTracker.separator}"
                    workerTracker.getWorkerKeys()
                        .filter { it == key || it.startsWith(globalAndChildren) }
                        .forEach {
                            workerTracker.deleteEntry(it)
                        }
                }
            }
        }
    }

    open class OfflineDataLoader(private val context: Context, private val offlineDataPath: String) {
        open suspend fun fetchOfflineResponse(): PodcastV2Response? {
            val offlineString = readAsset(offlineDataPath)
            // A null string from readAsset() makes Gson return null; malformed JSON throws, and
            // that exception is not caught here, so it reaches factory().
            return GsonBuilder().create().fromJson(offlineString, PodcastV2Response::class.java)
        }

        /**
         * Any failure to open or read the asset is logged and turned into a null result instead of
         * an exception.
         */
        fun readAsset(filename: String): String? {
            try {
                return context
                    .assets
                    .run {
                        open(filename)
                    }.run {
                        IOUtils.toString(this, "utf-8")
                    }
            } catch (e: Exception) {
                Timber.e("EmbeddedAssetCache Cannot find file '%s' on context.assets", filename)
            }
            return null
        }

        /**
         * Nothing is written when the response is null, so the database stays as it was.
         */
        suspend fun loadOfflineData(podcastV2Grunt: PodcastV2Grunt) {
            fetchOfflineResponse().apply {
                Timber.d("Offline Prepopulating podcastv2 db '%s'", this != null)

                if (this != null) {
                    podcastV2Grunt.persistData(this)
                }
            }
        }
    }
}
