/*
 * When account data is deleted, removes the podcasts directory under the app's files directory.
 * Only if that directory existed, it then clears the stored episodes on a coroutine tied to the
 * fragment's lifecycle.
 */
package com.lormeria.vision.ui.settings

import androidx.lifecycle.lifecycleScope
import app.episode.dao.ShowEpisodeDao
import java.io.File
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.feature.settings.AbstractSettingsFragment

class SettingsFragment : AbstractSettingsFragment() {

    private val episodeRepository: ShowEpisodeDao by inject()

    override fun deleteAccountData() {
        val file = File(context?.filesDir, "podcasts/")
        if (file.exists()) {
            file.deleteRecursively()
            updateEpisodeData()
        }
    }

    private fun updateEpisodeData() {
        lifecycleScope.launch {
            episodeRepository.clearEpisodes()
        }
    }
}
