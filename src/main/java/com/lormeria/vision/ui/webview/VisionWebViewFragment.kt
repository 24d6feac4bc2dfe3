/*
 * Shows a web page taken from the navigation arguments inside WebFragment and connects it to the
 * app's analytics and navigation through AnalyticsHost. After the base view is created, the
 * WebView gets JavaScript enabled and an injected user agent suffix, and the page URL is handed to
 * the hosting LandingActivity as its share URL. Screen tracking runs on start only when a title
 * argument was passed.
 */
package com.lormeria.vision.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.fragment.navArgs
import au.org.vision.R
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import app.kochava.KochavaEventTracker
import app.nav.options.NavDirection
import app.navigation3.AnalyticsHost
import app.navigation3.NavigationController
import app.toolbar.LandingActivity
import app.tracking.VisionAnalyticsEventManager
import webargs.WebViewArgs
import app.webview.WebFragment

class VisionWebViewFragment: WebFragment(), AnalyticsHost {
    override val tracker: VisionAnalyticsEventManager
        get() = analyticsManager
    override val analyticsName: String
        get() = pageTitle
    override val analytics: KochavaEventTracker
        get() = dataManager

    /**
     * Reads always return true and writes are discarded.
     */
    override var hideToolbar: Boolean
        get() = allowsToolbar
        set(_) {}
    /**
     * A missing url argument falls back to a single space.
     */
    override val url: String
        get() = viewModel.url ?: " "
    override val navigator: NavigationController?
        get() = activity as? NavigationController

    private val viewModel: WebViewArgs by navArgs()
    private val userAgentQualifier = named("BEAN_USER_AGENT_KEY")
    private val userAgent: String by inject(userAgentQualifier)
    private val allowsToolbar = true
    private val pageTitle by lazy {
        viewModel.title ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val superVal =  super.onCreateView(inflater, container, savedInstanceState)
        superVal.run {
            configureWebView(this)
            // Passes the page URL, not the title, to the activity's share setup; nothing happens
            // if the host is not a LandingActivity.
            pushTitle(url)
        }
        return superVal
    }

    override fun onStart() {
        super.onStart()
        // A null title argument becomes the empty string, so untitled pages are not tracked.
        if (pageTitle != "") {
            trackFragment()
        }
    }

    override fun handleEvent(event: NavDirection) {
        super<AnalyticsHost>.handleEvent(event)
    }

    override fun playMedia(
        contentId: String,
        title: String,
        isLive: Boolean,
        isAudio: Boolean,
        category: String,
        subtitle: String,
    ) {
        super<AnalyticsHost>.playMedia(contentId, title, isLive, isAudio, category, subtitle)
    }

    private val analyticsManager: VisionAnalyticsEventManager by inject()
    private val dataManager: KochavaEventTracker by inject()

    fun pushTitle(title: String) {
        (activity as? LandingActivity)?.also { it.setupShareUrl(title)}
    }

    private fun configureWebView(view: View) {
        val webView = view.findViewById<WebView>(R.id.webview)
        // If the layout has no view with the webview id, or the WebView's settings are null, the
        // defaults stay untouched; the return exits configureWebView.
        webView?.run {
            with(settings ?: return) {
                javaScriptEnabled = true
                // The injected user agent is appended to the WebView's default one.
                userAgentString = "$userAgentString;${this@VisionWebViewFragment.userAgent}"
            }
        }
    }
}
