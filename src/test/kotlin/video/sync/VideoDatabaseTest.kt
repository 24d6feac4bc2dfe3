/*
 * Tests the video Room database in two ways. In the first, feed JSON is parsed by Gson into
 * VideoResponse, written by VideoPersister into an in-memory database, and read back through its
 * DAOs. In the second, a version 1 file built by hand on disk is opened through Room with the
 * MigrationProvider migrations. The last test also runs TelriZaViewModel over persisted videos in
 * two see-all modes. Each test gets its own in-memory database from the field and closes it
 * afterwards.
 */
package video.sync

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.lormeria.maxwell.feature.video.domain.network.VideoResponse
import com.lormeria.maxwell.feature.video.domain.persistence.VideoDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import android.database.sqlite.SQLiteDatabase
import app.database.MigrationProvider
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import telriza.TelriZaAdapter.SeeAllModel
import telriza.TelriZaViewModel
import videohome.ShowSectionUseCase
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The feed's parts land in the video tables as the home reads them; an older database keeps its rows through the migrations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoDatabaseTest {
    /**
     * JUnit creates a new instance per test, so no rows carry over between tests.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VideoDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() = db.close()

    /**
     * runBlocking waits for persistData to finish, so reads right after persist see the rows.
     */
    private fun persist(json: String) = runBlocking { VideoPersister.create(db).persistData(Gson().fromJson(json, VideoResponse::class.java)) }

    @Test
    fun tvShowsAreStoredWithoutRadioShows() {
        persist("""{"tvShows": {"title": "TV shows", "shows": [21, 22]}}""")
        // The section is looked up by the feed's JSON key, "tvShows".
        val stored = runBlocking { db.cacheDao().getSectionByType("tvShows").first() }
        // The JSON show numbers come back as Long IDs, in feed order.
        assertEquals(listOf(21L, 22L), stored?.showIds)
    }

    @Test
    fun featuredItemsAreStoredUnderTheLowerCaseRegion() {
        persist("""{"featured": {"VIC": [{"mediaID": "v1", "title": "Carols", "type": "video", "image": "i.png"}]}}""")
        // The feed's "VIC" key is found under the lower-case "vic".
        val stored = runBlocking { db.downloadDao().observeFeaturedByRegionId("vic").first() }
        assertEquals(listOf("v1"), stored.map { it.mediaId })
    }

    @Test
    fun videosTakeTheirShowNameFromTheShowsOfTheSameFeed() {
        // The video's showID 21 matches the show in the same feed, which gives the video its
        // showName.
        persist("""{"shows": [{"id": 21, "title": "Sunday Live"}],
            "videos": [{"mediaID": "v1", "showID": 21, "title": "Carols", "datetime": "2026-12-12T10:00:00Z"}]}""")
        val stored = runBlocking { db.assetDao().observeAll().first() }
        assertEquals(listOf("Sunday Live"), stored.map { it.showName })
    }

    @Test
    fun aVersion1DatabaseKeepsItsRowsThroughTheMigrations() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // mkdirs creates the databases folder, which may not exist yet in a fresh test run.
        val file = context.getDatabasePath("video_v1.db").apply { parentFile!!.mkdirs() }
        // use closes the raw SQLite handle before Room opens the same file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            listOf(
                "CREATE TABLE `show_profile` (`showId` INTEGER NOT NULL, `title` TEXT, `subtitle` TEXT, `description` TEXT, `heroImageUrl` TEXT, `imageUrl` TEXT, `airTimeStart` TEXT, `airTimeEnd` TEXT, `airTimeWeekDay` TEXT, `backgroundImageUrl` TEXT, PRIMARY KEY(`showId`))",
                "CREATE TABLE `show_video` (`mediaId` TEXT NOT NULL, `type` TEXT NOT NULL, `showId` INTEGER, `mediaUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `showName` TEXT NOT NULL, `durationSeconds` INTEGER NOT NULL, `broadcastTimeEpochSeconds` INTEGER, `broadcastTime` TEXT NOT NULL, `featuredLabelColor` TEXT NOT NULL, PRIMARY KEY(`mediaId`))",
                "CREATE INDEX `index_show_video_showId` ON `show_video` (`showId`)",
                "CREATE INDEX `index_show_video_broadcastTimeEpochSeconds` ON `show_video` (`broadcastTimeEpochSeconds`)",
                "CREATE TABLE `video_show_section` (`regionId` TEXT NOT NULL, `title` TEXT NOT NULL, `mediaIdsList` TEXT NOT NULL, PRIMARY KEY(`regionId`, `title`))",
                "CREATE TABLE `video_featured` (`mediaId` TEXT NOT NULL, `showId` INTEGER, `type` TEXT, `regionId` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `mediaUrl` TEXT NOT NULL, `label` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `labelBackgroundColor` TEXT NOT NULL, PRIMARY KEY(`mediaId`, `title`, `imageUrl`, `regionId`))",
                "CREATE TABLE `video_today_featured` (`regionId` TEXT NOT NULL, `mediaId` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`regionId`, `mediaId`))",
                "CREATE INDEX `index_video_today_featured_order` ON `video_today_featured` (`order`)",
                "CREATE TABLE `video_explore_show_section` (`type` TEXT NOT NULL, `title` TEXT NOT NULL, `showIdList` TEXT NOT NULL, PRIMARY KEY(`type`))",
                "CREATE INDEX `index_video_explore_show_section_type` ON `video_explore_show_section` (`type`)",
                "INSERT INTO show_video VALUES ('v1', 'video', 21, 'http://127.0.0.1:8080/media/carols.m3u8', 'Carols', 'i.png', 'Sunday Live', 60, 1, '', '#000000')",
                "INSERT INTO video_show_section VALUES ('primary', 'Latest', 'v1')",
            ).forEach(v1::execSQL)
            // Setting version writes the file's user_version, which Room reads to choose the
            // migrations from 1 upward.
            v1.version = 1
        }
        // Room opens the same file name with every migration MigrationProvider returns. Room fails
        // to open the file if no path leads from version 1.
        val migrated = Room.databaseBuilder(context, VideoDatabase::class.java, "video_v1.db")
            .addMigrations(*MigrationProvider().getMigrations()).allowMainThreadQueries().build()
        try {
            val videos = runBlocking { migrated.assetDao().observeAll().first() }
            assertEquals(listOf("v1"), videos.map { it.mediaId })
            // The version 1 schema has no pre-roll column, so the migrated row has no pre-roll
            // URL.
            assertNull(videos[0].preRollAdUrl)
            val sections = runBlocking { migrated.metadataDao().observeByRegionCode("primary").first() }
            // The stored mediaIdsList 'v1' reads back as the list ["v1"].
            assertEquals(listOf(listOf("v1")), sections.map { it.mediaIds })
        } finally {
            // The finally block closes the migrated database even when an assertion fails.
            migrated.close()
        }
    }

    /** Catch-up see-all lists only the videos broadcast after the last visit; all-videos mode lists every one. */
    @Test
    fun seeAllModesChooseTheirVideos() {
        // One video is broadcast before the last visit passed below and one after it.
        persist("""{"videos": [{"mediaID": "old", "title": "Old", "datetime": "2026-12-01T10:00:00Z"},
            {"mediaID": "new", "title": "New", "datetime": "2026-12-12T10:00:00Z"}]}""")
        fun seeAll(isAllVideos: Boolean?, isCatchUp: Boolean?): List<String?> {
            // A fresh view model for each call, so the two modes don't share state.
            val model = TelriZaViewModel(db.prepopulateDao(), db.cacheDao(), db.metadataDao(), db.assetDao(),
                ShowSectionUseCase(db.assetDao(), db.metadataDao()))
            // Only the two mode flags vary between calls.
            model.kickOff(null, isAllVideos, isCatchUp, null, null, 1796428800L) // last visit 2026-12-05
            // Polls at most 50 times, 50 ms apart, so about 2.5 s. Each pass idles the main
            // looper, so a posted value can land. The loop stops waiting once a value is set.
            repeat(50) { if (model.showSections.value == null) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
            // The cast fails if the model holds another SeeAllModel kind or nothing.
            return (model.showSections.value as SeeAllModel.VideoModel).videosList.map { it.showVideo?.mediaId }
        }
        assertEquals(listOf("new"), seeAll(isAllVideos = null, isCatchUp = true))
        // toSet makes the check ignore the order of the videos.
        assertEquals(setOf("new", "old"), seeAll(isAllVideos = true, isCatchUp = null).toSet())
    }
}
