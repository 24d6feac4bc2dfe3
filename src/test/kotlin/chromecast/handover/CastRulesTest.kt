/*
 * Checks three conversions used by casting, under Robolectric with a plain Application. A playlist
 * gets a handover start position, a playlist becomes playable media items, and a receiver's queue
 * is mapped back to notification data. Every item comes from a small builder whose URL ends in the
 * item's name, so the assertions can match on names alone.
 */
package chromecast.handover

import android.app.Application
import app.cast.mapping.AudioQueueMapper
import app.cast.mapping.ExoMediaItemConverter
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the cast jobs rest on: the handover's start position and the queue's index. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CastRulesTest {

    /**
     * Only the title, the URL under the local server and the optional start position vary; a null
     * start position means none is set.
     */
    private fun audio(name: String, startPositionMs: Long? = null) = AudioNotificationDataStreaming(
        notificationIconRes = 0, title = name, subtitle = "", imgUrl = "", duration = null,
        audioUrl = "http://127.0.0.1:8080/audio/$name", startPositionMs = startPositionMs
    )

    @Test
    fun theHandoverPositionGoesOnlyToThePlaylistsCurrentItem() {
        val playlist = AudioPlaylistNotificationData(listOf(audio("a.mp3", 1_000), audio("b.mp3")), 1)
        // With index 1 and 7_000, only b.mp3 is expected to take 7_000; a.mp3 keeps its own 1_000,
        // which shows that other items are left alone rather than cleared.
        val adjusted = CastPlayerHandover().adjustStartPosition(playlist, 7_000) as AudioPlaylistNotificationData
        assertEquals(listOf(1_000L, 7_000L), adjusted.playlist.map { (it as AudioNotificationDataStreaming).startPositionMs })
        assertEquals(1, adjusted.index)
    }

    @Test
    fun aPlaylistBecomesOneMediaItemEachWithItsStreamType() {
        val items = ExoMediaItemConverter().createMediaItems(
            AudioPlaylistNotificationData(listOf(audio("a.mp3"), audio("mp3/b.m3u8"), audio("c.aac")), 2)
        )
        // The mime type is expected to follow the URL's ending (.mp3, .m3u8, .aac), and all three
        // items are built even though the playlist's index is 2.
        assertEquals(listOf("audio/mpeg", "application/x-mpegURL", "audio/mp4a-latm"), items.map { it.localConfiguration!!.mimeType })
        // The media id is expected to be the item's full audio URL.
        assertEquals("http://127.0.0.1:8080/audio/c.aac", items[2].mediaId)
    }

    /**
     * The mapper is expected to read the audio URL from this custom metadata key, not from the
     * content id.
     */
    private fun remote(name: String) = MediaQueueItem.Builder(
        MediaInfo.Builder(name).setMetadata(MediaMetadata().apply {
            putString(MediaMetadata.KEY_TITLE, name)
            putString("FOURIER_METADATA_AUDIO_URL", "http://127.0.0.1:8080/audio/$name")
        }).build()
    ).build()

    @Test
    fun theReceiversQueueGivesThePlaylistAtItsCurrentItem() {
        val mapper = AudioQueueMapper()
        val queue = listOf(remote("x.mp3"), remote("y.mp3"), remote("z.mp3"))
        // Passing queue[2] as the current item is expected to give index 2 in the rebuilt
        // playlist.
        val data = mapper.convertQueue(queue, queue[2]) as AudioPlaylistNotificationData
        assertEquals(listOf("x.mp3", "y.mp3", "z.mp3"), data.playlist.map { it.title })
        assertEquals(2, data.index)
        // one item is that item alone, an empty queue nothing
        assertEquals("http://127.0.0.1:8080/audio/x.mp3", (mapper.convertQueue(queue.take(1), null) as AudioNotificationDataStreaming).audioUrl)
        assertNull(mapper.convertQueue(emptyList(), null))
    }
}
