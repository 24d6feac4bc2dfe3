/*
 * Adds picture-in-picture to the video screen. Leaving the app, or tapping the pip_close or exit
 * button, tries to shrink the activity into a PiP window, and the buttons finish the activity when
 * PiP cannot be entered. Support depends on both the system feature and the per-app op, and any
 * exception during the check counts as unsupported. PiP mode changes update the shared isPipMode
 * flag and switch to the landscape layout. When the activity stops on a PiP-capable device the
 * whole task is removed. A new intent releases the current playback and restarts it through
 * readIntentExtras, which ends in bindPlayer.
 */
package com.lormeria.fourier.ui.video

import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.View
import android.widget.ImageButton
import androidx.annotation.RequiresApi
import com.lormeria.fourier.background.service.FourierPlayerServiceBinder
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ExoPlayer
import org.koin.android.ext.android.get
import au.org.vision.R

class FourierPipVideoActivity : FourierVideoActivity()  {

    /**
     * Resolved from the Koin container on first access; the base class uses it in
     * sendPlaybackRequest to pass on the media data.
     */
    override val serviceBinder: FourierPlayerServiceBinder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<FourierPlayerServiceBinder>()
    }

    private fun hasPipFeature(): Boolean {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    /**
     * The app op is checked as well as the feature, because PiP can be turned off for this app
     * alone; a missing AppOpsManager counts as not allowed.
     */
    private fun isPipAppOpAllowed(): Boolean {
        val appOpsManager = ContextCompat.getSystemService(this, AppOpsManager::class.java) ?: return false
        return appOpsManager.checkOpNoThrow(
            AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
            Process.myUid(),
            packageName
        ) == AppOpsManager.MODE_ALLOWED
    }

    /**
     * Exceptions from the system services are caught so that callers such as onStop get false
     * instead of a crash.
     */
    private fun isPipSupported(): Boolean {
        try {
            return hasPipFeature() && isPipAppOpAllowed()
        } catch (e: Exception) {
            timber.log.Timber.w(e, "Can't check PiP capabilities ")
            return false
        }
    }

    /**
     * Returns true once enterPictureInPictureMode has been called; the click handlers treat false
     * as a reason to finish instead.
     */
    private fun enterPip(): Boolean {
        try {
            if (!isPipSupported()) return false
            // An empty action list puts no custom remote buttons in the PiP window.
            val pipParams = PictureInPictureParams
                .Builder()
                .setActions(emptyList<RemoteAction>())
                .build()
            enterPictureInPictureMode(pipParams)
            return true
        } catch (e: Exception) {
            timber.log.Timber.i("Maybe device doesn't support PiP")
            return false
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onUserLeaveHint() {
        enterPip()
        super.onUserLeaveHint()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        // isPipMode is set here because the base class's delayed portrait layout checks it and
        // skips itself while in PiP.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        isPipMode = isInPictureInPictureMode

        timber.log.Timber.d("orientation changed pip " + isInPictureInPictureMode)

        if (isInPictureInPictureMode) {
            changeToLandscapeLayout()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)

        isPipMode = isInPictureInPictureMode

        timber.log.Timber.d("orientation changed pip " + isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            changeToLandscapeLayout()

        }
    }

    override fun onStop() {
        super.onStop()
        // Drops the task together with the activity once it is no longer visible
        if (isPipSupported()) {
            finishAndRemoveTask()
        }
    }

    /**
     * Kept as a field so that each bind passes the same lambda; the playback manager calls it with
     * the ExoPlayer, which is then attached to the control view.
     */
    private val playerItemListener: (ExoPlayer) -> Unit = { player ->
        applyPlayerItem(player)
    }

    private fun applyPlayerItem(player: ExoPlayer) {
        control.setPlayer(player)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra close button is optional in the layout; like exit, it tries PiP first and
        // finishes only when PiP fails.
        findViewById<ImageButton>(R.id.pip_close)?.let { close ->
            close.visibility = View.VISIBLE
            close.setOnClickListener {
                if (!enterPip()) finish()
            }
        }

        exit?.setOnClickListener {
            if (!enterPip()) finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The old stream is released before readIntentExtras reloads the fields and starts
        // playback again.
        playbackManager.release()
        readIntentExtras(intent)
    }

    public override fun bindPlayer() {
        // readIntentExtras must run first, because targetUrl is lateinit and set only there.
        playbackManager.playVideo(this, playerView!!, targetUrl, adTagUrl, playerItemListener)
    }

    override fun onStart() {
        super.onStart()
    }
}
