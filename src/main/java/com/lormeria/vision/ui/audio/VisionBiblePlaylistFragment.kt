/*
 * Lists the chapters of the current audio playlist and lets the user play one of them.
 * onCreateView attaches the adapter. onStart observes the active audio view model, maps each
 * playlist entry to its BibleEntity extra and hands that list to the adapter. Tapping a chapter
 * stores it as the active Bible chapter on an IO coroutine, dismisses the host's overlay and asks
 * the host to play the chapter. The host activity has to be both a BaseActivity and a
 * LandingActivity.
 */
package com.lormeria.vision.ui.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bible.BibleEntity
import app.bible.ui.BibleListAdapter
import app.datastore.UserRepository
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.toolbar.LandingActivity
import au.org.vision.R
import app.navigation3.AnalyticsFragment
import com.lormeria.vision.coreui.ui.base.BaseActivity
import visionbinding.FragmentBiblePlaylistBinding as PlaylistBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import activeaudio.ActiveAudioViewModel

class VisionBiblePlaylistFragment : AnalyticsFragment() {

    override fun getAnalyticsFragmentNameRes(): Int = R.string.analytics_fragment_bible_playlist

    private val playlistViewModel: ActiveAudioViewModel by viewModel()
    private val bibleRepository: UserRepository by inject()

    lateinit var binding: PlaylistBinding

    private val adapter = BibleListAdapter(itemClickListener = { model ->

        CoroutineScope(Dispatchers.IO).launch {
            // This store is launched without waiting, so it is not ordered against the
            // playBibleChapter call below.
            bibleRepository.setActiveBibleChapter(model)
        }

        with(activity as BaseActivity) {
            overlay?.dismiss()
            (this as LandingActivity).playBibleChapter()
        }
    })

    private fun submitBibleItems(notificationData: AudioNotificationData?) {

        // Entries that are not streaming items, or whose extra is not a BibleEntity, become null
        // rather than being dropped. For example, three entries with one non-Bible item give
        // [entity, null, entity].
        val playList = (notificationData as? AudioPlaylistNotificationData)
            ?.playlist
            ?.map { (it as? AudioNotificationDataStreaming)?.extra as? BibleEntity }

        // Data that is not a playlist leaves the adapter's current items unchanged.
        playList?.let {

            adapter.setItems(ArrayList(it))
            binding.playlistView.adapter = adapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = PlaylistBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this

        val view = binding.root
        binding.playlistView.adapter = adapter

        return view
    }

    override fun onStart() {
        super.onStart()
        // The observer is tied to the view lifecycle, so it stops receiving updates once the view
        // is destroyed.
        playlistViewModel.audioNotificationData.observe(viewLifecycleOwner) { result ->
            submitBibleItems(result)
        }
    }
}
