/*
 * Plain JUnit tests, without Robolectric. station() builds a live streaming item whose
 * ListenResponse carries an optional phone, SMS number and ad parameter. Each item, or null, goes
 * to NotificationHandler.resolveVisibleButtons and to LiveListenAdLoader.createAdViewForAudio.
 */
package playback

import app.listen.LiveListenAdLoader
import app.notification2.AudioNotificationDataStreaming
import com.lormeria.vision.core_data.domain.server.ListenResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The now-playing screen's rules for a station: which buttons show, and which ad section it asks for. */
class NotificationHandlerTest {
    /**
     * Every parameter defaults to null, so each case sets only the fields it varies.
     */
    private fun station(phone: String? = null, sms: String? = null, ad: String? = null) = AudioNotificationDataStreaming(
        0, "Radio", "", "", isAudioLive = true, duration = null, audioUrl = "http://stream",
        extra = ListenResponse(name = "Radio", phone = phone, sms = sms, adTargetParameter = ad),
    )

    @Test
    fun everyStationGetsTheSleepTimerOnlyWhateverItsNumbers() = runBlocking {
        // Covers both numbers, only a phone, only an SMS number, neither, and null data.
        for (data in listOf(station("03", "04"), station(phone = "03"), station(sms = "04"), station(), null)) {
            val shown = NotificationHandler().resolveVisibleButtons(data)
            // The flags are in the order sms, dial, timer, feedback. Only the timer is true in
            // every case.
            assertEquals("$data", listOf(false, false, true, false), listOf(shown.sms, shown.dial, shown.timer, shown.feedback))
        }
    }

    @Test
    fun theAdSectionIsTheStationsAdParameterElseLiveListen() {
        val ads = LiveListenAdLoader(true, 0, 0)
        assertEquals("radio-one", ads.createAdViewForAudio(station(ad = "radio-one")).sectionName)
        // With no ad parameter, and with null data, the section falls back to "live-listen".
        assertEquals("live-listen", ads.createAdViewForAudio(station()).sectionName)
        assertEquals("live-listen", ads.createAdViewForAudio(null).sectionName)
    }
}
