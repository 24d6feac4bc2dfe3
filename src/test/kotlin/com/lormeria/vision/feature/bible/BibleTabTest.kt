/*
 * BibleScreens is the shared base: it starts the app under Robolectric, with or without the local
 * feed servers, and gives tests ways to reach and read the Bible screens. After it come
 * single-test classes for the first-run copy of the bundled bible, the download of served
 * chapters, the home carousels, the reader, the chapter bar, the picker and play. Every test here
 * calls start first, because it sets landing and every other helper reads landing or the fragment
 * the nav host shows. Views are found by id, by walking the tree for texts, or through Robolectric
 * shadows of the web view and popup windows.
 */
package com.lormeria.vision.feature.bible

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.bible.BibleEntity
import app.bible.viewmodel.BibleBookViewModel
import app.datastore.UserRepository
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.playback.notification2.unwrapChapter
import au.org.vision.Host
import au.org.vision.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lormeria.hall.bottombar.BottomBarView
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.ui.AppLandingActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The Bible tab of the started app, reached as a user does. The app starts Koin once per process,
 * so each case is a class of its own with one test (Surefire forks per class). The bundled bible
 * has Genesis 1 and John 1; the served one adds John 2. Without the feed servers there are no
 * bottom-bar tabs (they come from the settings feed).
 */
abstract class BibleScreens(private val withServers: Boolean) {
    /**
     * The Robolectric application context, typed as the app's own class.
     */
    val app: VisionApp = ApplicationProvider.getApplicationContext()
    /**
     * Set only when withServers is true and closed after each test.
     */
    private var servers: AutoCloseable? = null
    lateinit var landing: AppLandingActivity

    fun start() {
        Host.start(app)
        if (withServers) servers = Host.servers(app)
        // Builds the landing activity from an explicit intent and takes it through Robolectric's
        // full setup before keeping it.
        landing = Robolectric.buildActivity(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java)).setup().get()
        // Settles once the activity exists, so the checks that follow see the state that start-up
        // leads to.
        Host.settle(6)
    }

    @After
    fun close() {
        // Null for classes run without servers, so nothing is closed for them.
        servers?.close()
    }

    /**
     * Fetches any bound type from the global Koin context; reified T lets callers give only the
     * type argument.
     */
    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /**
     * Takes the first list the repository's search emits for argument 0; runBlocking holds the
     * test thread until it arrives.
     */
    fun chapters(): List<BibleEntity> = runBlocking { koin<app.bible.BibleRepository>().searchBibles(0).first() }

    /**
     * Throws if the activity has no nav controller or no current destination yet.
     */
    val destination: Int get() = landing.navController!!.currentDestination!!.id

    /**
     * The last fragment in the nav host's child manager; for the picker this is the bottom-sheet
     * dialog fragment.
     */
    val screen: Fragment
        get() = landing.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.last()

    fun openBibleTab() {
        val bar = landing.findViewById<BottomBarView>(R.id.bottom_bar)
        // Takes the first bar child whose shown texts include "Bible"; first throws if there is
        // none, as happens without servers.
        val tab = (0 until bar.childCount).map { bar.getChildAt(it) }.first { texts(it).contains("Bible") }
        tab.findViewById<View>(R.id.container).performClick()
        Host.settle(2)
    }

    fun openReader() {
        openBibleTab()
        // On the Bible home, the first view found with id container is clicked to open the reader.
        screen.requireView().findViewById<View>(R.id.container).performClick()
        Host.settle(2)
    }

    /**
     * The bible bar's view binding inside the toolbar layout; both bindings are asserted non-null.
     */
    val bibleBar get() = landing.binding!!.toolbarLayout.bibleBar.binding!!

    /**
     * Every click is followed by a settle of two, so callers read the screen after the click's
     * work.
     */
    fun click(button: View) {
        button.performClick()
        Host.settle(2)
    }

    /**
     * The last URL the reader's web view was told to load, read from its shadow; null if it loaded
     * nothing.
     */
    val readerUrl: String? get() = shadowOf(screen.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl

    /**
     * For example "john-1" gives bible/static/bible/chapters/john-1.html under the app's files
     * dir.
     */
    fun chapterFile(name: String) = File(app.filesDir, "bible/static/bible/chapters/$name.html")

    fun chapterUrl(name: String) = "file://${chapterFile(name)}"

    /**
     * Depth-first in child order; a view that is not shown returns nothing, so the children of a
     * hidden group are never reached.
     */
    fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Unlike texts, ignores visibility and returns the first TextView, depth-first, whose text
     * matches exactly.
     */
    fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }
}

@RunWith(RobolectricTestRunner::class)
class BibleOfflineSetUpTest : BibleScreens(withServers = false) {
    @Test
    fun firstRunCopiesAndRecordsTheBundledBibleAndMakesGenesisOneActive() {
        start()
        // Offline, only the two bundled chapters are recorded, Genesis before John, with the flag
        // turned into OT or NT.
        assertEquals(listOf("Genesis 1 OT", "John 1 NT"), chapters().map { "${it.bookName} ${it.bookChapter} ${if (it.isOldTestament) "OT" else "NT"}" })
        // The copied chapter's text equals the bundled asset's text.
        assertEquals(app.assets.open("bible/static/bible/chapters/john-1.html").reader().readText(), chapterFile("john-1").readText())
        assertTrue(chapterFile("genesis-1").exists())
        val active = runBlocking { koin<UserRepository>().getActiveBibleChapter().first() }
        assertEquals("Genesis 1 true", "${active.bookName} ${active.bookChapter} ${active.oldTestament}")
    }
}

@RunWith(RobolectricTestRunner::class)
class BibleOnlineDownloadTest : BibleScreens(withServers = true) {
    @Test
    fun theStartDownloadsTheServedSitemapAndTheChaptersTheAppLacks() {
        start()
        // With the servers up, the served John 2 is recorded after the two bundled chapters.
        assertEquals(listOf("Genesis 1", "John 1", "John 2"), chapters().map { "${it.bookName} ${it.bookChapter}" })
        assertTrue(chapterFile("john-2").readText().contains("<h1>John 2</h1>"))
        // The served sitemap is stored too, and it names the new chapter's page.
        assertTrue(File(app.filesDir, "bible/static/sitemap.json").readText().contains("john-2.html"))
    }
}

@RunWith(RobolectricTestRunner::class)
class BibleHomeTest : BibleScreens(withServers = true) {
    @Test
    fun theBibleTabShowsBothCarouselsAndACardOpensItsReading() {
        start()
        openBibleTab()
        assertEquals(R.id.fragmentBibleHome, destination)
        val shown = texts(screen.requireView())
        // The list of shown texts is the failure message, so a miss shows everything found.
        assertTrue(shown.toString(), shown.containsAll(listOf("Psalm 23:1", "John 3:16", "Bread for the journey", "Rest that restores")))

        var card = find(screen.requireView(), "Bread for the journey")!!
        // Climbs from the title text to the enclosing devotion card, the view that gets the click;
        // the cast throws if the root is passed without finding it.
        while (card.id != R.id.devotion_container) card = card.parent as View
        click(card)
        assertEquals(R.id.fragmentWebView, destination)
        // The card opens the web view screen with the article's address passed as its "url"
        // argument.
        assertEquals("http://127.0.0.1:8080/articles/sf1.html", landing.navController!!.currentBackStackEntry!!.arguments!!.getString("url"))
    }
}

@RunWith(RobolectricTestRunner::class)
class BibleReaderTest : BibleScreens(withServers = true) {
    @Test
    fun theHomeOpensTheReaderOnTheActiveChapterWithTheBibleBar() {
        start()
        openReader()
        assertEquals(R.id.fragmentBibleBook, destination)
        // The reader loads the active chapter's local file, Genesis 1 on a first run.
        assertEquals(chapterUrl("genesis-1"), readerUrl)
        assertEquals(View.VISIBLE, landing.binding!!.toolbarLayout.bibleBar.visibility)
        assertEquals(View.VISIBLE, bibleBar.barContainer.visibility)
    }
}

@RunWith(RobolectricTestRunner::class)
class BibleBarTest : BibleScreens(withServers = true) {
    @Test
    fun nextAndPreviousMoveTheReaderAcrossABookAndHideAtTheEndsOfTheBible() {
        start()
        openReader()
        fun buttons() = listOf(bibleBar.previousChapterButton.visibility, bibleBar.nextChapterButton.visibility)
        // On Genesis 1, the first chapter of the bible, previous is INVISIBLE, which keeps its
        // space, and next is shown.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), buttons())

        // Next moves from Genesis 1 to John 1, from one book to the next.
        click(bibleBar.nextChapterButton)
        assertEquals(chapterUrl("john-1"), readerUrl)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), buttons())

        click(bibleBar.nextChapterButton)
        assertEquals(chapterUrl("john-2"), readerUrl)
        // John 2 is the last chapter recorded, so next hides.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), buttons())

        click(bibleBar.previousChapterButton)
        assertEquals(chapterUrl("john-1"), readerUrl)
    }
}

@RunWith(RobolectricTestRunner::class)
class BiblePickerTest : BibleScreens(withServers = true) {
    @Test
    fun thePickerOpensExpandedWithTheActiveChapterAndAnotherTestamentMovesTheReader() {
        start()
        openReader()
        // Kept because screen points at the picker after the click, and the reader's web view is
        // checked at the end.
        val reader = screen
        click(bibleBar.chapterPickerButton)
        assertEquals(R.id.fragmentBibleBookPicker, destination)
        val picker = screen as BottomSheetDialogFragment
        val sheet = picker.dialog!!.findViewById<View>(R.id.design_bottom_sheet)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).state)
        val selectors = picker.requireView()
        fun labels() = listOf(R.id.testamentSelector, R.id.bookSelector, R.id.chapterSelector).map { selectors.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("Old Testament", "Genesis", "1"), labels())

        click(selectors.findViewById(R.id.testamentSelector))
        // The popup's content is either the ListView itself or a group whose first child is the
        // ListView; both cases are handled.
        val list = shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        assertEquals(listOf("Old Testament", "New Testament"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // Simulates a tap on row 1, New Testament, with a fresh view from the adapter and both
        // position and id set to 1.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        Host.settle(2)
        // Choosing the New Testament moves book and chapter to John 1, and the reader follows.
        assertEquals(listOf("New Testament", "John", "1"), labels())
        assertEquals(chapterUrl("john-1"), shadowOf(reader.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}

@RunWith(RobolectricTestRunner::class)
class BiblePlayTest : BibleScreens(withServers = true) {
    @Test
    fun playHandsThePlayerTheChaptersFromTheActiveOne() {
        start()
        openReader()
        // Kept because the view model is read from the reader fragment after the click.
        val reader = screen
        click(bibleBar.playButton)
        // The playlist begins at the active chapter and runs through every recorded chapter in
        // order, each streamed from the local server's media path.
        val playing = reader.getViewModel<BibleBookViewModel>().audioNotificationData.value as AudioPlaylistNotificationData
        assertEquals(
            listOf("genesis-1", "john-1", "john-2").map { "http://127.0.0.1:8080/media/$it.mp3" },
            playing.playlist.map { (it as AudioNotificationDataStreaming).audioUrl }
        )
        // The chapter unwrapped from the playlist data is the active one, Genesis 1.
        assertEquals("Genesis 1", playing.unwrapChapter()!!.let { "${it.bookName} ${it.bookChapter}" })
    }
}
