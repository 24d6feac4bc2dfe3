package com.lormeria.vision.ui.webview

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import au.org.vision.Host
import au.org.vision.R
import com.lormeria.vision.feature.today.ui.today.TodayHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

private fun request(url: String) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/**
 * One press of the device's back key, down then up, as a device delivers it: first to the focused
 * WebView, whose Chromium delegate hands the back key on to View.dispatchKeyEvent and so to the
 * view's key listener (Robolectric's WebView provider drops key events, so the listener is called
 * here as View does), and what the WebView leaves to the activity.
 */
private fun pressBack(today: TodayHost, webView: WebView) {
    val listener = ReflectionHelpers.getField<View.OnKeyListener>(ReflectionHelpers.getField<Any>(webView, "mListenerInfo"), "mOnKeyListener")
    for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
        val event = KeyEvent(action, KeyEvent.KEYCODE_BACK)
        if (!listener.onKey(webView, KeyEvent.KEYCODE_BACK, event)) today.landing.dispatchKeyEvent(event)
    }
    Host.settle(2)
}

/** The web view of the Today news card "Community choir fills the town hall", opened by a tap. */
private fun openNewsPage(today: TodayHost): WebView {
    today.tap(today.shown("Community choir fills the town hall"))
    assertEquals(R.id.fragmentWebView, today.nav.currentDestination?.id)
    return today.screen.requireView().findViewById(R.id.webview)
}

private const val page = "http://127.0.0.1:8080/articles/n1.html"

/**
 * The in-app web view, opened by a Today news card: the page with the app's user agent, its
 * progress, back within its own history before leaving, downloads, sharing, the offline state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class WebViewTest {
    private lateinit var today: TodayHost
    @Before fun start() { today = TodayHost() }
    @After fun close() = today.close()

    @Test
    fun aNewsCardOpensThePageInTheWebViewWithTheAppsUserAgentAndProgress() {
        today.tap(today.shown("Community choir fills the town hall"))
        assertEquals(R.id.fragmentWebView, today.nav.currentDestination?.id)
        val root = today.screen.requireView()
        val webView = root.findViewById<WebView>(R.id.webview)
        val web = shadowOf(webView)
        assertEquals(page, web.lastLoadedUrl)
        val userAgent = webView.settings.userAgentString
        assertTrue(userAgent, userAgent.endsWith(";" + today.app.getString(R.string.userAgent)))

        val client = web.webViewClient
        client.onPageStarted(webView, page, null)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.progress).visibility)
        client.onPageFinished(webView, page)
        assertEquals(View.GONE, root.findViewById<View>(R.id.progress).visibility)
        assertEquals(View.VISIBLE, webView.visibility)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class WebViewBackTest {
    private lateinit var today: TodayHost
    @Before fun start() { today = TodayHost() }
    @After fun close() = today.close()

    @Test
    fun backGoesOnePageBackWithinThePageHistoryThenLeavesTheScreen() {
        val webView = openNewsPage(today)
        val web = shadowOf(webView)
        // two links followed inside the page: the WebView loads each itself, after the first page,
        // into its history (which Robolectric's WebView keeps only as told)
        web.pushEntryToHistory(page)
        for (link in listOf("http://127.0.0.1:8080/articles/n2.html", "http://127.0.0.1:8080/articles/n3.html")) {
            assertFalse(web.webViewClient.shouldOverrideUrlLoading(webView, request(link)))
            web.pushEntryToHistory(link)
        }
        pressBack(today, webView)
        assertEquals("http://127.0.0.1:8080/articles/n2.html", webView.url)
        pressBack(today, webView)
        assertEquals(page, webView.url)
        assertEquals(R.id.fragmentWebView, today.nav.currentDestination?.id)
        pressBack(today, webView)
        assertEquals(2, web.goBackInvocations)
        assertEquals(R.id.fragmentToday, today.nav.currentDestination?.id)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class WebViewDownloadAndShareTest {
    private lateinit var today: TodayHost
    @Before fun start() { today = TodayHost() }
    @After fun close() = today.close()

    @Test
    fun aDownloadInThePageGoesToAnAppThatOpensItAndShareHandsOnThePage() {
        val webView = openNewsPage(today)
        shadowOf(webView).downloadListener.onDownloadStart("http://127.0.0.1:8080/media/file.pdf", "", "", "application/pdf", 0)
        val download = shadowOf(today.landing).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals("http://127.0.0.1:8080/media/file.pdf", download.dataString)

        val share = today.landing.binding!!.toolbarLayout.shareButton
        assertTrue(share.isShown)
        share.performClick()
        val chooser = shadowOf(today.landing).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(page, sent.getStringExtra(Intent.EXTRA_TEXT))
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class WebViewOfflineTest {
    private lateinit var today: TodayHost
    @Before fun start() { today = TodayHost() }
    @After fun close() = today.close()

    @Test
    fun aPageThatFailsWithoutNetworkShowsTheOfflineViewInItsPlace() {
        val webView = openNewsPage(today)
        val root = today.screen.requireView()
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, page, null)
        client.onPageFinished(webView, page)
        // a failure while online leaves the page as it is
        client.onReceivedError(webView, request(page), null)
        assertEquals(View.GONE, root.findViewById<View>(R.id.error_container).visibility)
        assertEquals(View.VISIBLE, webView.visibility)

        val connectivity = today.app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        client.onReceivedError(webView, request(page), null)
        Host.settle(1)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.error_container).visibility)
        assertEquals(View.GONE, webView.visibility)
    }
}
