/*
 * Download states: three singletons and an in-progress case carrying Int progress.
 */
package app.download2

sealed class DownloadState {

    object DownloadIdle: DownloadState()
    data class DownloadInProgress(val progress: Int): DownloadState()
    object DownloadCancelled: DownloadState()
    object DownloadComplete: DownloadState()
}
