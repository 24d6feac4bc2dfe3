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

private fun request(url: String) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

private fun back(webView: WebView) = webView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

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
        val page = "http://127.0.0.1:8080/articles/n1.html"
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
