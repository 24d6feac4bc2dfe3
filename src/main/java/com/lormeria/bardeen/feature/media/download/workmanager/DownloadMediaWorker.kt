/*
 * Downloads one media file from a URL into app-private storage as a WorkManager task, reporting
 * progress, cancellation and completion as local broadcasts. doWork reads the URL, folder, title,
 * extension and broadcast flag from input data and calls downloadFile, which copies the stream in
 * 1024-byte reads and advances progress. A failure on the first attempt deletes the partial file
 * and asks for a retry, while on the second it broadcasts a cancel, deletes the file and reports
 * success. When the worker is stopped, onStopped broadcasts a cancel and deletes the file.
 */
package com.lormeria.bardeen.feature.media.download.workmanager

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

open class DownloadMediaWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    private val workId by lazy { inputData.getString("work_id") }
    protected val workIdOrEmpty get() = workId ?: ""
    private val folderPath by lazy { inputData.getString("folder_path") }
    private val fileName by lazy { inputData.getString("file_title") + inputData.getString("file_extension") }
    private val buffer = ByteArray(1024)
    private var bytesRemaining = 0
    private var progress = 0
    private var retryCount = 0
    private val broadcaster = LocalBroadcastManager.getInstance(applicationContext)

    override fun doWork(): Result {
        try {
            downloadFile(
                applicationContext, inputData.getString("media_url"), folderPath, inputData.getString("file_title"),
                inputData.getString("file_extension") ?: "", inputData.getBoolean("broadcast_progress", false)
            )
        } catch (e: Exception) {
            Logger.log("media download item error : $e ")
            // Any attempt count other than 0 or 1 falls out of this when and continues to the same
            // ending as a successful download.
            when (runAttemptCount) {
                0 -> {
                    retryCount++; progress = 0; deleteDownloadFile(applicationContext, folderPath, fileName); return Result.retry()
                }
                1 -> {
                    broadcastProgress(cancel = true); deleteDownloadFile(applicationContext, folderPath, fileName); return Result.success()
                }
            }
        }
        if (isStopped) return Result.success()
        // doWork returns success without waiting; onDownloadFinished runs on a background
        // coroutine, and the completion broadcast follows after one second.
        CoroutineScope(Dispatchers.Default).launch { onDownloadFinished(); delay(1000); broadcastProgress(complete = true) }
        return Result.success()
    }

    fun broadcastProgress(cancel: Boolean = false, complete: Boolean = false) {
        Logger.log("media download status broadcast called")
        broadcaster.sendBroadcast(buildStatusIntent(cancel, complete))
    }

    fun buildStatusIntent(cancel: Boolean, complete: Boolean): Intent {
        Logger.log("media status worktag worker method  : $workId ")
        // The action embeds the work id, so a receiver can listen for one download; a null id is
        // interpolated as the text null.
        return Intent()
            .apply { action = "$workId.DOWNLOAD_MEDIA_ACTION_PODCAST" }
            .putExtra("TAG", workId)
            .putExtra("CANCEL", cancel)
            .putExtra("COMPLETE", complete)
            .putExtra("PROGRESS", progress)
    }

    /**
     * With a folder name the file goes in that subfolder of filesDir, created on demand; without
     * one, openFileOutput writes it directly into filesDir in private mode.
     */
    fun openOutputStream(context: Context, folderName: String?, fileName: String) =
        folderName?.let {
            File(context.filesDir, it)
                .apply { if (!exists()) mkdirs() }
                .let { FileOutputStream(File(it, fileName)) }

        } ?: context.openFileOutput(fileName, Context.MODE_PRIVATE)


    fun deleteDownloadFile(context: Context, folderName: String?, fileName: String) {
        folderName?.let { File(context.filesDir, "$it$fileName").apply { if (exists()) delete() } }
            ?: File(context.filesDir, fileName).apply { if (exists()) delete() }
    }

    fun downloadFile(
        context: Context, mediaUrl: String?, folderPath: String?, fileTitle: String?,
        fileExtension: String, broadcastProgress: Boolean
    ) {
        Logger.log("media download item started : $mediaUrl ")
        val url = URL(mediaUrl)
        val connection = url.openConnection()
        // This connection only supplies the content length; the data is read through a second
        // connection opened by openStream below.
        connection.connect()
        // Progress step is an eighth of the reported length: 80,000 bytes gives 10,000, reached
        // about every ten reads. An unknown or short length gives 0, so progress does not advance.
        bytesRemaining = connection.contentLength / 8
        val total = bytesRemaining
        val inputStream = BufferedInputStream(url.openStream(), 8192)
        val outputStream = openOutputStream(context, folderPath, fileTitle + fileExtension)
        while (true) {
            val read = inputStream.read(buffer)
            when {
                read == -1 -> break
                isStopped -> {
                    // The loop exits after the cancel path runs, and the streams below are still
                    // flushed and closed.
                    onStopped(); break

                }
                else -> {
                    outputStream.write(buffer, 0, read)
                    // Each eighth of the content length advances progress by 13 or 12, alternately.
                    bytesRemaining -= read
                    if (total > 0 && bytesRemaining <= 0) {
                        bytesRemaining += total
                        // Starting from 0, the first step adds 13 and leaves progress odd, so each
                        // later step adds 12: 13, 25, 37 and so on.
                        when (progress % 2) {
                            0 -> {
                                progress += 13; if (broadcastProgress) broadcastProgress()
                            }
                            1 -> {
                                progress += 12; if (broadcastProgress) broadcastProgress()
                            }
                        }
                    }
                }
            }
        }
        Logger.log("media status worker complete")
        outputStream.flush()
        // An exception inside the loop leaves through the catch in doWork without reaching these
        // lines.
        outputStream.close()
        inputStream.close()
    }

    override fun onStopped() {
        super.onStopped()
        CoroutineScope(Dispatchers.Default).launch { broadcastProgress(cancel = true); deleteDownloadFile(applicationContext, folderPath, fileName) }
    }

    /**
     * Subclass hook, run on a background coroutine before the completion broadcast; the default
     * does nothing.
     */
    open suspend fun onDownloadFinished() {}
}
