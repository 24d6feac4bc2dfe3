/*
 * Forwards WebView page-start, page-finish and load-error events to optional callbacks. It counts
 * navigations that load inside the WebView in a shared counter, and can run a script once to hide
 * the page header.
 */
package app.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import java.util.concurrent.atomic.AtomicInteger

open class PageEventsWebViewClient(
  private val onPageStarted: (() -> Unit)?,
  private val onPageFinished: (() -> Unit)?,
  private val onError: ((Int?) -> Unit)?,
  private val stackCount: AtomicInteger,
  private var hideToolbar: Boolean
) : WebViewClient() {
  /**
   * Hides the element matched by header.site-header, and is open so subclasses can target other
   * markup.
   */
  open val hideToolbarScript = "javascript: document.querySelector(\"header.site-header\").style.display= 'none' ;"

  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    onPageStarted?.invoke()
  }

  override fun onPageFinished(view: WebView?, url: String?) {
    onPageFinished?.invoke()
    // The flag is cleared first, so the script runs only for the first page this client finishes.
    if (hideToolbar) {
      hideToolbar = false
      view?.evaluateJavascript(hideToolbarScript, null)
    }
  }

  override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
    // Passes the WebResourceError code, or null when no error object was given.
    onError?.invoke(error?.errorCode)
  }

  override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {

  }

  override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
    // A false result means the WebView loads the URL itself and adds a history step, so the shared
    // counter rises by one. WebFragment's back-key handler uses up these steps.
    return super.shouldOverrideUrlLoading(view, request).also {
      if (!it) {
        stackCount.incrementAndGet()
      }
    }
  }
}
