/*
 * Exercises the Today screen's row models and tap routing under Robolectric: each row is created
 * and bound against real views, and every tap goes through TodayClickHandler, whose navigation
 * actions the AlertActionListener collects into actions. resolve empties that list before each
 * click and demands exactly one action, and direction further requires that action to be a
 * Navigation. The rows get a PlaylistToggleItem that hands its clicks to the same handler, so a
 * row's button press and a direct handler call end up in the same list.
 */
package app.evvanor

import android.app.Application
import android.view.View
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.click.ClickPayload
import app.click.ClickPayloadContentUrl
import app.click.model.ClickEvents
import app.navigation2.ClickNavigator.NavigationAction
import app.notification2.AudioNotificationDataStreaming
import app.playlist.ui.PlaylistToggleItem
import app.podcast2.AudioNotificationCard
import app.podcast2.CategoryCard
import app.podcast2.HomeCardItem
import app.podcast2.VideoLiveListCard
import au.org.vision.R
import com.lormeria.vision.core_data.domain.server.AlertResponse
import com.lormeria.vision.core_data.domain.server.JalveRoResponse
import com.lormeria.vision.feature.today.ui.today.TodayHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Which Today rows show on which data, and what each tap resolves to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TodayRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val actions = mutableListOf<NavigationAction>()
    private val handler = TodayClickHandler(context, TodayDirectionsNavigator(), object : AlertActionListener {
        override fun onAction(action: NavigationAction) { actions += action }
    })
    private val helper = PlaylistToggleItem(onClick = { handler.onClick(it) }, isPlaylistOn = false)

    /**
     * single() throws if the payload produced no action or more than one.
     */
    private fun resolve(payload: ClickPayload): NavigationAction = actions.also { it.clear(); handler.onClick(payload) }.single()
    private fun direction(payload: ClickPayload) = (resolve(payload) as NavigationAction.Navigation).direction

    @Test
    fun theAlertShowsOnlyWhenVisibleAndItsButtonOpensItsLink() {
        // The first argument is the visibility flag that copy(isVisible = false) turns off below;
        // the link and button text are checked after the tap.
        val alert = AlertResponse(true, "Road closed", "Detour via the bridge", "http://127.0.0.1:8080/articles/alert.html", "Read more")
        val shown = AlertModel(alert, helper)
        val view = shown.createView(context).also { shown.bind(it) }
        assertEquals(View.VISIBLE, view.visibility)
        // Exactly one Button is expected among the views TodayHost.views returns for the alert
        // row.
        val button = TodayHost.views(view).filterIsInstance<Button>().single()
        assertEquals("Read more", button.text.toString())
        button.performClick()
        // actions is not cleared here, so single() also proves the button press produced exactly
        // one action in this test.
        val open = (actions.single() as NavigationAction.Navigation).direction
        assertEquals(R.id.actionTodayToWebView, open.actionId)
        // The link travels in the destination's arguments Bundle under the url key.
        assertEquals("http://127.0.0.1:8080/articles/alert.html", open.arguments.getString("url"))

        val hidden = AlertModel(alert.copy(isVisible = false), helper)
        assertEquals(View.GONE, hidden.createView(context).also { hidden.bind(it) }.visibility)
    }

    @Test
    fun theBulletinAndLiveVideoRowsHideWithoutTheirData() {
        val bulletin = AudioNotificationCard(null, helper)
        val bulletinView = bulletin.createView(context).also { bulletin.bind(it) }
        // With no bulletin data the card still inflates but its audio button is hidden, while the
        // live-video row with an empty list hides as a whole.
        assertEquals(View.GONE, bulletinView.findViewById<View>(R.id.audio_notification_button).visibility)
        val live = VideoLiveListCard(emptyList(), helper)
        assertEquals(View.GONE, live.createView(context).also { live.bind(it) }.visibility)
    }

    @Test
    fun aWordOfTheDayCategoryOpensTheWordByItsTopicAndAnyOtherTheCategoryScreen() {
        // Both cards differ only in type, so the destination is chosen by whether type is wotd.
        fun card(type: String) = HomeCardItem.CarouselV2CardPayload(
            CategoryCard.CategoryClickPayload(JalveRoResponse(feedName = "prayer", title = "Prayer", firebaseTopic = "prayer-topic", type = type))
        )
        val word = direction(card("wotd"))
        assertEquals(R.id.actionTodayToTheWord, word.actionId)
        // The word-of-the-day destination receives the topic and the feed name, not the title.
        assertEquals("prayer-topic", word.arguments.getString("firebaseTopic"))
        assertEquals("prayer", word.arguments.getString("categoryName"))
        val category = direction(card("news"))
        assertEquals(R.id.actionTodayToCategory, category.actionId)
        // The category destination receives the title, Prayer, as its toolbar title.
        assertEquals("Prayer", category.arguments.getString("toolbarTitle"))
    }

    @Test
    fun aLiveVideoPlaysLiveAndAnAudioCardPlaysItsStream() {
        val video = resolve(ClickPayloadContentUrl(ClickEvents.VideoUrl("http://127.0.0.1:8080/media/live.m3u8", "Sunday service")))
        // A VideoUrl payload resolves to PlayVideo flagged live, carrying its URL unchanged.
        assertTrue(video is NavigationAction.PlayVideo && video.isLive && video.contentUrl?.url == "http://127.0.0.1:8080/media/live.m3u8")
        val data = AudioNotificationDataStreaming(0, "Bulletin", "", "", duration = null, audioUrl = "http://127.0.0.1:8080/media/bulletin.mp3")
        val audio = resolve(ClickPayloadContentUrl(ClickEvents.ContentUrl(data.audioUrl, data)))
        // A plain ContentUrl carrying streaming notification data resolves to PlayEpisode, and the
        // same data comes back, equal, through its contentUrl.
        assertEquals(data, (audio as NavigationAction.PlayEpisode).contentUrl?.audioNotificationData)
    }
}
