/*
 * Shows a Bible book page in a WebView and, while audio is playing, switches that page to the
 * local copy of the chapter being played. The view model's bookName LiveData drives every page
 * load through its observer. Audio notification updates are checked against the player state. The
 * chapter is then saved through playbackController, and its resolved local URL is written back
 * into bookName, which loads it.
 */
package com.lormeria.vision.feature.bible.ui.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.lormeria.fourier.player.FourierPlayerState
import databinding.FragmentBibleBookBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.datastore.UserRepository as PlaybackController
import app.bible.offline.BibleAssetCopier
import app.bible.viewmodel.BibleBookViewModel
import app.playback.notification2.unwrapChapter
import app.navigation3.AnalyticsFragment
import app.notification2.AudioNotificationData
import app.analytics.AnalyticsConstants

class BibleBookFragment : AnalyticsFragment() {
    private val viewModel: BibleBookViewModel by viewModel()
    private lateinit var binding: FragmentBibleBookBinding

    private val userAgent: String by inject(named("BEAN_USER_AGENT_KEY"))
    private val urlResolver: BibleAssetCopier by inject()
    private val playbackController: PlaybackController by inject()

    override fun getAnalyticsFragmentNameRes(): Int = AnalyticsConstants.bibleBookLayout

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Binding must exist before setupViews, which reads binding.webView.
        binding = FragmentBibleBookBinding.inflate(inflater, container, false)
        setupViews()
        return binding.root
    }

    private fun setupViews() {
        binding.webView.settings.apply {
            // Lets the WebView open file-scheme URLs that bookName may hold.
            allowFileAccess = true
            userAgentString = this@BibleBookFragment.userAgent
        }
        lifecycleScope.launch {
            viewModel.bookName.observe(viewLifecycleOwner) {
                // A null book name is skipped, so the current page stays.
                loadPage(it ?: return@observe)
            }
            viewModel.audioNotificationData.observe(viewLifecycleOwner) {
                onPlaybackChanged(it)
            }
        }
    }

    private fun loadPage(url: String) {
        // Resets scroll so each newly loaded page starts at its top.
        binding.scrollView.scrollTo(0, 0)
        binding.webView.loadUrl(url)
    }

    // While audio is playing, follows the chapter being played and shows its local page.
    private fun onPlaybackChanged(data: AudioNotificationData?) {
        // Without a known player state, or when it is anything but Playing, updates leave the page
        // alone.
        val playerState = viewModel.playerStateData.value ?: return
        if (playerState != FourierPlayerState.PlayerState.Playing) {
            return
        }
        data.unwrapChapter()?.let {
            // Runs on the IO dispatcher in a scope not tied to the view lifecycle, alongside the
            // page switch below.
            CoroutineScope(Dispatchers.IO).launch {
                playbackController.setActiveBibleChapter(it)
            }
            // If there is no online URL or no local URL resolves, nothing changes; otherwise
            // setting bookName triggers loadPage via the observer.
            it.onlineHtmlUrl?.let { onlineUrl ->
                urlResolver.getAssetFileUrl(onlineUrl)?.let { localUrl ->
                    viewModel.bookName.value = localUrl
                }
            }
        }
    }
}
