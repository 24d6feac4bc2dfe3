package com.lormeria.bardeen.feature.podcastv2.domain.persistence

import android.content.Context
import com.lormeria.bardeen.feature.podcastv2.domain.network.PodcastV2Response
import j5.l0_2
import j5.o0_2
import ku.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.db.g_2
import podcastdao.ChapterV2Dao
import podcastdao.DownloadV2Dao
import podcastdao.FeaturedEpisodeV2Dao
import podcastdao.FlagV2Dao
import podcastdao.PlaybackLookupV2Dao
import podcastdao.PodcastFollowedV2Dao
import podcastdao.PodcastV2Dao
import podcastdao.QueueItemV2Dao
import app.podcast.persistence.PodcastV2Grunt
import podcaststorage.PodcastV2Migrations
import app.worker.WorkerTracker
import xv.a_2

/**
 * Database exposing the podcast v2 DAOs. Build it through factory so that migrations, the callback
 * and first-run prepopulation are all applied.
 */
abstract class PodcastsV2Database : o0_2() {

    abstract val podcastDao: PodcastV2Dao
    abstract val episodeDao: FeaturedEpisodeV2Dao
    abstract val subscriptionDao: PodcastFollowedV2Dao
    abstract val playbackDao: PlaybackLookupV2Dao
    abstract val chapterDao: ChapterV2Dao
    abstract val flagDao: FlagV2Dao
    abstract val downloadDao: DownloadV2Dao
    abstract val queueDao: QueueItemV2Dao

    var context: Context? = null

    /**
     * Does nothing when context is unset or no loader is given.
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
        ) = l0_2.a(context.applicationContext, PodcastsV2Database::class.java, filename)
            .f()
            .e()
            .a(buildRoomCallback(workerTracker))
            .b(*PodcastV2Migrations().all())
            .d().also { db ->
                if (db.flagDao.isEmpty()) {
                    // Seeds offline data only while flagDao reports empty, so later launches keep
                    // existing rows.
                    db.prepopulatedDb(offlineDataLoader, isAudioGaia)
                }
            }

        /**
         * Both overrides clear the download worker's tracker entries.
         */
        fun buildRoomCallback(workerTracker: WorkerTracker): o0_2.b_2 = object : o0_2.b_2() {
            override fun a(db: g_2) {
                clearDownloadFlag()
            }

            override fun b(db: g_2) {
                clearDownloadFlag()
            }

            // Drops the tracker entries of the download worker and of its child keys.
            fun clearDownloadFlag() {
                // Fire-and-forget on IO, so the callback returns before any entry is deleted.
                CoroutineScope(Dispatchers.IO).launch {
                    val key = workerTracker.generateKey(PodcastsV2DownloadWorker::class.java, null)
                    // With key K and separator S, this keeps K and KS… children but skips
                    // unrelated keys such as K2 that merely start with K.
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
            return wn.g_2().b().i(offlineString, PodcastV2Response::class.java)
        }

        fun readAsset(filename: String): String? {
            // Any failure, such as a missing asset, is logged and yields null instead of throwing.
            try {
                return context
                    .assets
                    .run {
                        open(filename)
                    }.run {
                        c_2.k(this, "utf-8")
                    }
            } catch (e: Exception) {
                a_2.e("EmbeddedAssetCache Cannot find file '%s' on context.assets", filename)
            }
            return null
        }

        suspend fun loadOfflineData(podcastV2Grunt: PodcastV2Grunt) {
            // The log records only whether a response was found. A null response persists nothing.
            fetchOfflineResponse().apply {
                a_2.c("Offline Prepopulating podcastv2 db '%s'", this != null)

                if (this != null) {
                    podcastV2Grunt.persistData(this)
                }
            }
        }
    }
}
