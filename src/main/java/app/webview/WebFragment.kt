/*
 * Hosts a WebView that shows url. onCreateView sets up its settings, a PageEventsWebViewClient and
 * back-key handling, and restoreOrLoadPage then either restores saved WebView state or loads url.
 * Page events switch between the progress indicator and the WebView. A load error shows the error
 * container only when the device has no internet. backStackCount is shared with the client:
 * navigations inside the WebView raise it and the back key lowers it.
 */
package app.webview

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient

import i7.FragmentWebBinding

import base.BaseFragment

import app.ui2.hide
import app.ui2.show

import logging.Logger

import java.util.concurrent.atomic.AtomicInteger

abstract class WebFragment : BaseFragment() {
  /**
   * Assigned in onCreateView, so every method that reads it must run after that.
   */
  private lateinit var binding: FragmentWebBinding

  abstract val url: String
  /**
   * Read only when the client is created, so changing it later does not affect an existing client.
   */
  protected open var hideToolbar: Boolean = false

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    with(FragmentWebBinding.inflate(inflater, container, false)) {
      lifecycleOwner = this@WebFragment
      binding = this
      val rootView = root

      webview.settings.javaScriptEnabled = true
      webview.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
      webview.settings.domStorageEnabled = true
      webview.settings.allowFileAccess = true
      webview.settings.allowContentAccess = true
      webview.settings.allowFileAccessFromFileURLs = false
      webview.settings.allowUniversalAccessFromFileURLs = false
      webview.settings.loadWithOverviewMode = true
      webview.settings.useWideViewPort = true
      webview.settings.javaScriptEnabled = true

      webview.webViewClient = createWebViewClient()

      // Downloads are handed to an external app.
      webview.setDownloadListener { url, _, _, _, _ ->
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
      }

      setupBackKeyHandling()

      return rootView
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saves the WebView history into the bundle so that restoreState can rebuild it later.
    binding.webview.saveState(outState)
  }

  protected fun isConnected(): Boolean {
    val connectivity = requireContext().getSystemService(ConnectivityManager::class.java)
    // True only when the active network reports internet capability. A missing service or no
    // active network yields false.
    return connectivity?.getNetworkCapabilities(connectivity.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
  }

  protected fun showErrorState() {
    // Does nothing when online. When offline, the error is shown only once isReady() holds, and
    // otherwise a warning is logged.
    if (!isConnected()) {
      if (isReady()) {
        binding.errorContainer.show()
        binding.webview.hide()
      } else {
        Logger.warn("Near miss")
      }
    }
  }

  protected open fun createWebViewClient(): WebViewClient {
    return PageEventsWebViewClient(
      onPageStarted = {
        binding.webview.hide()
        binding.progress.show()
      },
      onPageFinished = {
        binding.progress.hide()
        binding.webview.show()
      },
      onError = {
        onPageError()
      },
      stackCount = backStackCount,
      hideToolbar = hideToolbar
    )
  }

  override fun restoreOrLoadPage(bundle: Bundle?) {
    super.restoreOrLoadPage(bundle)
    // A non-null bundle restores the saved WebView state instead of loading url again.
    if (bundle != null) {
      binding.webview.restoreState(bundle)
    } else {
      binding.webview.loadUrl(url)
    }
  }

  /**
   * Shared with PageEventsWebViewClient, where each count is a WebView history step the back key
   * can undo.
   */
  private val backStackCount = AtomicInteger(0)

  protected open fun setupBackKeyHandling() {
    with(binding.webview) {
      // The WebView must hold focus to receive key events through the listener below.
      isFocusableInTouchMode = true
      requestFocus()
      setOnKeyListener(object : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
          // Acts only on a back key-down with at least one counted step. For example, after two
          // in-WebView navigations, two back presses call goBack and bring the count to zero. A
          // third press returns false and is left to the fragment's host.
          if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN && backStackCount.get() > 0) {
            binding.webview.goBack()
            backStackCount.decrementAndGet()
            return true
          } else {
            return false
          }
        }
      })
    }
  }

  /**
   * The error code from the client is ignored, so the handling depends only on connectivity.
   */
  private fun onPageError() {
    showErrorState()
  }

}
