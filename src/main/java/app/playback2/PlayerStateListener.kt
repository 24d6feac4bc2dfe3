/*
 * Turns ExoPlayer callbacks into PlayerState values for the app's state listener. Errors are
 * classified and stored when they arrive, then reported on the next idle state. setState forwards
 * a state only when it differs from the last one, so repeated callbacks notify once. Track changes
 * also record the ID3 TIT2 title, or an empty string.
 */
package app.playback2

import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.Player
import app.helper.NetworkChecker
import app.player.control.PlayerStateListener as NonCancellableStateListener
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import timber.log.Timber

internal open class PlayerStateListener(private val audioStateListener: NonCancellableStateListener, private val networkHelper: NetworkChecker) : Player.Listener {

    /**
     * Only this code yields Behind; null lets classifyError fall through to HTTP checks.
     */
    private fun mapCodeError(error: PlaybackException): PlayerState.Error.Behind? {
        return try {

            when (error.errorCode) {
                // behind live window
                1002 -> PlayerState.Error.Behind(error)
                else -> null
            }
        } catch (ex: IllegalStateException) {
            null
        }

    }

    private var lastError: PlayerState.Error? = null
    /**
     * Checked in order: live-window code, then HTTP cause, then OtherError, so the result is never
     * null.
     */
    private fun classifyError(error: PlaybackException): PlayerState.Error {
        return mapCodeError(error) ?:
            classifyHttpError(error) ?:
            PlayerState.Error.OtherError(error)
    }

    override fun onPlayerError(error: PlaybackException) {
        Timber.d("onPlayerError: $error")
        // The error is only stored here. It is reported on the next idle state in onPlayerStateChanged.
        lastError = classifyError(error)
    }


    /**
     * A 403 response gives Blocked and a 404 gives Http. Other HTTP failures give Http when
     * connected, else NoInternet. A non-HTTP cause returns null.
     */
    private fun classifyHttpError(error: PlaybackException): PlayerState.Error? {
        val cause = error.cause
        if (cause is HttpDataSource.HttpDataSourceException) {
            if (cause is HttpDataSource.InvalidResponseCodeException) {
                Timber.w("Fourier error 1 $cause")
                return when (cause.responseCode) {
                    403 -> PlayerState.Error.Blocked(error)
                    else -> PlayerState.Error.Http(error)
                }
            } else
                if (networkHelper.isConnected()) {
                    return PlayerState.Error.Http(error)

                } else return PlayerState.Error.NoInternet(error)
        } else return null
    }

    /**
     * After an error, an idle callback reports the stored error. If the state is PreparingPlay,
     * idle keeps it, and the error is still cleared below. Ready maps to Playing when
     * play-when-ready is true.
     */
    override fun onPlayerStateChanged(z: Boolean, i: Int) {

        val newState = when (i) {
            // idle
            1 -> {

                // keep the preparing state, otherwise report the last error or stop
                if (currentState == PlayerState.PreparingPlay) currentState
                else {

                    lastError ?: PlayerState.Stop


                }
            }
            // buffering
            2 -> PlayerState.Buffering
            // ready
            3 -> {
                // if paused, set state as paused
                if (z) PlayerState.Playing.also { lastError = null } else PlayerState.Paused
            }
            // ended
            4 -> PlayerState.Ended
            else -> PlayerState.Other
        }
        // clear the last error
        lastError = null
        // A repeat of the current state is dropped here, so two Buffering callbacks in a row
        // notify once.
        setState(newState)
    }


    // last state reported to the listener
    private var currentState: PlayerState = PlayerState.Other
    /**
     * Also called directly by setPreparingState and setStoppedState, so changes made from either
     * path update the same currentState.
     */
    open fun setState(state: PlayerState) {
        if (state != currentState) {
            currentState = state
            audioStateListener.stateChangeListener(state)
        }
    }

    private var trackTitle: String = ""
    override fun onTracksChanged(tracks: Tracks) {
        // Overwritten on every track change, so a track without a title resets it to an empty
        // string.
        trackTitle = extractTitle(tracks)
    }

    /**
     * Returns the first TextInformationFrame entry with id "TIT2". Other entries are only logged. Returns an empty
     * string when nothing matches or an exception occurs.
     */
    private fun extractTitle(tracks: Tracks): String {
        try {
            val trackGroups = tracks.groups
            trackGroups.forEach { trackGroup ->
                Timber.i("Track selection %s", trackGroup)
                for (i in 0 until trackGroup.length) {
                    val format = trackGroup.getTrackFormat(i)
                    val metadata = format?.metadata
                    // Null metadata counts as length 0, so the loop is skipped for that format.
                    for (j in 0 until (metadata?.length() ?: 0)) {
                        val meta = metadata?.get(j)
                        if (meta is TextInformationFrame) {
                            if (meta.id == "TIT2") {
                                return meta.value
                            }
                            
                        } else {
                            Timber.i("Metadata : %s %s", meta, meta?.javaClass?.simpleName)

                            // Entries of other types that mention TIT2 are only logged, never
                            // returned.
                            if (meta != null && meta.toString().contains("TIT2")) {

                                Timber.i("Title 2 IS %s %s", meta.javaClass.simpleName, meta.toString())
                            }
                        }
                    }
                }

            }
        } catch (ex: Exception) {
            Timber.e(ex, "While extracting title")
        }
        return ""
    }

    /**
     * Set before prepare, so idle callbacks during preparation keep reporting PreparingPlay.
     */
    fun setPreparingState() {
        setState(PlayerState.PreparingPlay)
    }

    fun setStoppedState() {
        setState(PlayerState.Stop)
    }

}
