/*
 * Defines the Room database for video data and how it is built and first filled. The companion
 * factory builds it with destructive fallback, the provided migrations, main-thread queries and a
 * callback that removes video download worker tracker entries when the database is created or
 * opened. Before returning, the factory asks prepopulateDao whether it is empty and, if so, fills
 * it from a bundled JSON asset. OfflineDataLoader reads that asset from context.assets, parses it
 * with Gson into a VideoResponse and hands it to a VideoPersister built on this database.
 */
package com.lormeria.maxwell.feature.video.domain.persistence

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lormeria.maxwell.feature.video.domain.network.VideoResponse
import com.google.gson.GsonBuilder
import app.data.dao.ExploreSectionDao
import app.data.dao.ShowSectionStore
import app.data.dao.VideoDao
import app.data.dao.VideoFeaturedDao
import app.data.dao.ElteTorDao
import app.data.dao.VideoShowSectionDao
import app.database.MigrationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import org.apache.commons.io.IOUtils
import video.sync.VideoPersister
import app.worker.WorkerTracker

abstract class VideoDatabase : RoomDatabase() {

    abstract fun assetDao(): VideoDao
    abstract fun metadataDao(): VideoShowSectionDao
    abstract fun downloadDao(): VideoFeaturedDao
    abstract fun cacheDao(): ExploreSectionDao
    abstract fun settingsDao(): ShowSectionStore
    abstract fun prepopulateDao(): ElteTorDao

    /**
     * Wraps this database in a new VideoPersister; with a null loader the persister is created but
     * nothing is written.
     */
    private suspend fun prepopulateDb(offlineDataLoader: OfflineDataLoader?) {
        val videoPersister = VideoPersister.create(this)
        offlineDataLoader?.loadOfflineData(videoPersister)
    }

    companion object {
        internal suspend fun factory(
            context: Context,
            offlineDataLoader: OfflineDataLoader? = null,
            filename: String = "maxwell_video.db",
            workerTracker: WorkerTracker,
        ): VideoDatabase {

            // When no migration covers a version change, Room drops and recreates the tables
            // rather than throwing, which is what lets the emptiness check below trigger a fresh
            // prepopulation.
            val videoDatabase: VideoDatabase = Room.databaseBuilder(
                context.applicationContext,
                VideoDatabase::class.java,
                filename
            )
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .addMigrations(*MigrationProvider().getMigrations())
                .addCallback(buildRoomCallback(workerTracker))
                .build()

            val dao = videoDatabase.prepopulateDao()

            // Prepopulation runs only when the show profile table is empty, so stored data is
            // never overwritten by the asset. After a destructive migration empties it,
            // prepopulation runs again.
            if (dao.isEmpty()) {
                videoDatabase.prepopulateDb(offlineDataLoader)
            }

            return videoDatabase
        }

        private fun buildRoomCallback(workerTracker: WorkerTracker): Callback {

            // Declared as a local class so it captures only the tracker passed in.
            class BuildRoomCallback(private val workerTracker: WorkerTracker) : Callback() {
                // Removes the tracker entries left behind by video download workers
                fun runClearDownloadFlag() {
                    // Fire-and-forget on the IO dispatcher: Room's create and open hooks return
                    // without waiting, so stale entries can briefly survive after the database is
                    // opened.
                    CoroutineScope(Dispatchers.IO).launch {
                        val key = workerTracker
                            .generateKey(VideoDownloadWorker::class.java, null)
                        // Matches the bare key and any key that continues it after the separator,
                        // e.g. for key K: "K" and "K" + separator + "1" match, "KX" does not.
                        val prefix = key + WorkerTracker.separator
                        val keys = workerTracker.getWorkerKeys()
                        keys
                            .filter { it == key || it.startsWith(prefix) }
                            .forEach { workerTracker.deleteEntry(it) }
                    }
                }

                override fun onCreate(db: SupportSQLiteDatabase) {
                    runClearDownloadFlag()
                }

                /**
                 * onCreate fires only when the file is first created, while onOpen fires on every
                 * open, so cleanup also runs for an existing database.
                 */
                override fun onOpen(db: SupportSQLiteDatabase) {
                    runClearDownloadFlag()
                }
            }

            return BuildRoomCallback(workerTracker)
        }
    }

    internal open class OfflineDataLoader(
        private val context: Context,
        private val offlineDataPath: String
    ) {
        suspend fun loadOfflineData(videoGrunt: VideoPersister) {
            val response: VideoResponse? = loadResponse()
            // Logs only whether a response was parsed, not its contents.
            Logger.debug("Offline Prepopulating video db '%s'", response != null)
            response?.let { videoGrunt.persistData(it) }
        }

        /**
         * Open so a subclass can supply the response from elsewhere.
         */
        open suspend fun loadResponse(): VideoResponse? {
            return parseResponse()
        }

        private fun parseResponse(): VideoResponse? {
            // A null asset string makes Gson return null, so a missing file skips prepopulation,
            // while malformed JSON throws out to the caller.
            return GsonBuilder().create().fromJson(readAsset(offlineDataPath), VideoResponse::class.java)
        }

        fun readAsset(filename: String): String? {
            return try {
                // Any failure to open or read the asset is turned into null with a warning.
                IOUtils.toString(context.assets.open(filename), "utf-8")
            } catch (ignore: Exception) {
                Logger.warning("EmbeddedAssetCache Cannot find file '%s' on context.assets", filename)
                null
            }
        }
    }
}
