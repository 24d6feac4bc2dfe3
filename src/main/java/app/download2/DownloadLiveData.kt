/*
 * Turns local broadcasts about one download into LiveData states. While observed, it listens for
 * an action built from workTag, maps each intent's extras to a DownloadState, and unregisters once
 * no observer is active.
 */
package app.download2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class DownloadLiveData(val context: Context, val workTag: String): LiveData<DownloadState>() {

    private fun setState(state: DownloadState) {
        value = state
    }


    override fun onActive() {
        super.onActive()
        // Every time observers return, the state resets to idle, dropping earlier progress.
        setState(DownloadState.DownloadIdle)
        val filter = IntentFilter().apply {
            // e.g. workTag "ep7" gives action "ep7.DOWNLOAD_MEDIA_ACTION_PODCAST".
            addAction("${workTag}.DOWNLOAD_MEDIA_ACTION_PODCAST")
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)

    }

    val receiver = object : BroadcastReceiver()  {
        override fun onReceive(context: Context?, intent: Intent?) {
            // CANCEL wins over COMPLETE; any other intent becomes progress, 0 if PROGRESS is
            // absent.
            if(intent?.getBooleanExtra("CANCEL", false) == true) {
                setState(DownloadState.DownloadCancelled)
            } else if(intent?.getBooleanExtra("COMPLETE", false) == true) {
                setState(DownloadState.DownloadComplete)
            } else if(intent != null) {
                val progress = intent.getIntExtra("PROGRESS", 0)
                setState(DownloadState.DownloadInProgress(progress))
            }
        }
    }

    override fun onInactive() {
        super.onInactive()
        // Pairs with the registration in onActive, so inactive instances receive nothing.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }


    companion object {
        fun create(context: Context, workTag: String): DownloadLiveData {
            return DownloadLiveData(context, workTag)
        }
    }
}
