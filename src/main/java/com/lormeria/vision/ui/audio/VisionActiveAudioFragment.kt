/*
 * Sets up the action button so that a tap observes the settings view model's audio notification
 * data and opens a "see all" screen for the current playlist. The Bible playlist screen is chosen
 * when the first playlist entry is a streaming item whose extra is a BibleEntity, and the general
 * playlist screen is chosen otherwise.
 */
package com.lormeria.vision.ui.audio

import android.view.View
import android.widget.Button
import app.bible.BibleEntity
import app.bible.ui.BibleActions
import app.listen.AbstractVisionActiveAudioFragment
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData

class VisionActiveAudioFragment : AbstractVisionActiveAudioFragment() {

    private fun onPlayClick(view: View) {
        settingsViewModel.audioNotificationData.observe(viewLifecycleOwner) {
            applyPlaybackResult(it)
        }
    }

    private fun applyPlaybackResult(notificationData: AudioNotificationData?) {
        val playList = notificationData as? AudioPlaylistNotificationData
        val first = playList?.playlist?.first()

        // The safe casts send null data, non-playlist data and a non-streaming first entry to the
        // else branch.
        when ((first as? AudioNotificationDataStreaming)?.extra is BibleEntity) {
            true -> navigate(BibleActions.biblePlaylistSeeAllAction())
            else -> navigate(BibleActions.playlistSeeAllAction())
        }
    }

    override fun setupActionView(view: View) {
            (view as? Button)?.setOnClickListener(::onPlayClick)
    }
}
