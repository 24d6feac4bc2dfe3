/*
 * After the inherited download-finished handling runs, this worker saves an absolute path on the
 * episode row. The path points under the app's files directory and is built from the worker's id.
 */
package com.lormeria.bardeen.feature.podcastv2.domain.work

import android.content.Context
import androidx.work.WorkerParameters
import app.episode.dao.ShowEpisodeDao
import com.lormeria.bardeen.feature.media.download.workmanager.DownloadMediaWorker
import java.io.File

class PodcastDownloadWorker(
		private val context: Context,
		workerParams: WorkerParameters,
		private val showEpisodeDao: ShowEpisodeDao
): DownloadMediaWorker(context, workerParams)
{
	override suspend fun onDownloadFinished()
	{
		super.onDownloadFinished()

		val savePath = File(context.applicationContext?.filesDir, "podcasts/${workIdOrEmpty}.mp3")
		// The id is parsed with toLongOrNull, so an id that is not a decimal number reaches the
		// DAO as null.
		showEpisodeDao.updateLocalFilePath(
			savePath.absolutePath,
			workIdOrEmpty.toLongOrNull()
		)
	}
}
