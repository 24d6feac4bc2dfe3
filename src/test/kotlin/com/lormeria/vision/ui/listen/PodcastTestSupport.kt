package com.lormeria.vision.ui.listen

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.notification2.AudioNotificationData
import app.player.control.FourierPlayerBridge
import app.podcast4.PodcastMediaPlayer
import au.org.vision.Host
import au.org.vision.R
import com.lormeria.fourier.player.FourierPlayerState
import com.lormeria.hall.bottombar.BottomBarView
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.ui.AppLandingActivity
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The player behind the podcast player bridge: it records what it is asked to play. */
class RecordingPlayer : FourierPlayerBridge {
    val played = mutableListOf<AudioNotificationData>()
    override val playerState: FourierPlayerState.PlayerState get() = FourierPlayerState.PlayerState.Stop
    override fun pause(reason: String) = Unit
    override fun stop() = Unit
    override fun initialize(reason: String) = Unit
    override suspend fun getCurrentPosition(): Long = 0L
    override suspend fun updateNotificationData(audioNotificationData: AudioNotificationData) {
        played += audioNotificationData
    }
}

/** The started app: its landing screen, and the player that the podcast bridge hands audio to. */
class PodcastApp(val landing: ActivityController<AppLandingActivity>, val player: RecordingPlayer, private val servers: AutoCloseable?) :
    AutoCloseable {
    val activity: AppLandingActivity get() = landing.get()
    val root: View get() = activity.window.decorView
    val destination: Int? get() = activity.navController?.currentDestination?.id

    inline fun <reified T> koin(): T = GlobalContext.get().get()

    fun settle(seconds: Long = 2) = Host.settle(seconds)

    /** The bottom bar's Podcasts tab, as a user taps it. */
    fun openPodcastsTab() {
        clickText(activity.findViewById<BottomBarView>(R.id.bottom_bar), "Podcasts")
        settle()
    }

    override fun close() {
        servers?.close()
    }

    companion object {
        /**
         * Starts the app to its landing screen (with the stubs/ servers unless [withServers] is
         * false) and lets the start's workers run.
         */
        fun start(withServers: Boolean = true): PodcastApp {
            val app = ApplicationProvider.getApplicationContext<VisionApp>()
            Host.start(app)
            val servers = if (withServers) Host.servers(app) else null
            val player = RecordingPlayer()
            loadKoinModules(module { factory<FourierPlayerBridge> { PodcastMediaPlayer(get(), player) } })
            val landing = Robolectric.buildActivity(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java)).setup()
            Host.settle(5)
            return PodcastApp(landing, player, servers)
        }
    }
}

fun View.allViews(): Sequence<View> = sequence {
    yield(this@allViews)
    if (this@allViews is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).allViews())
}

/** The texts shown under this view. */
fun View.texts(): List<String> =
    allViews().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()

/** The shown text view whose text is [text], else the first one that contains it. */
fun View.viewWithText(text: String): View {
    val shown = allViews().filterIsInstance<TextView>().filter { it.isShown }.toList()
    return shown.firstOrNull { it.text.toString() == text }
        ?: shown.firstOrNull { it.text.toString().contains(text) }
        ?: throw AssertionError("No \"$text\" among ${texts()}")
}

/** Clicks the view showing [text], or the nearest of its parents that takes clicks. */
fun clickText(root: View, text: String) {
    var view: View = root.viewWithText(text)
    while (!view.hasOnClickListeners()) view = view.parent as? View ?: throw AssertionError("\"$text\" is not clickable")
    view.performClick()
}

/**
 * Clicks the view showing [text] that is nearest to the one showing [anchor]: in the smallest
 * group around [anchor] that holds it (e.g. the see-all button of a titled carousel).
 */
fun clickTextNear(root: View, anchor: String, text: String) {
    var group: View = root.viewWithText(anchor)
    while (group.allViews().none { it is TextView && it.isShown && it.text.toString() == text }) {
        group = group.parent as? View ?: throw AssertionError("No \"$text\" near \"$anchor\"")
    }
    clickText(group, text)
}
