package app.playback2

import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.d0_2
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.v_2
import app.helper.NetworkChecker
import app.player.control.NonCancellableStateListener
import gh.m_2
import timber.log.Timber

internal open class PlayerStateListener(private val audioStateListener: NonCancellableStateListener, private val networkHelper: NetworkChecker) : v_2.d_2 {

    /**
     * Only code 1002 maps to Behind. An IllegalStateException while reading the code counts as no
     * match, so classification moves on.
     */
    private fun mapCodeError(error: PlaybackException): PlayerState.Error.Behind? {
        return try {

            when (error.a) {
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
     * Checks the error code first, then the HTTP cause. It never returns null, because OtherError
     * is the fallback.
     */
    private fun classifyError(error: PlaybackException): PlayerState.Error {
        return mapCodeError(error) ?:
            classifyHttpError(error) ?:
            PlayerState.Error.OtherError(error)
    }

    override fun e0(error: PlaybackException) {
        Timber.d("onPlayerError: $error")
        // The error is only stored here. It is reported on the next idle state in i0.
        lastError = classifyError(error)
    }


    /**
     * Returns null unless the cause is an HttpDataSourceException. A 403 response maps to Blocked
     * and other response codes to Http. Without a response code, connectivity decides between Http
     * and NoInternet.
     */
    private fun classifyHttpError(error: PlaybackException): PlayerState.Error? {
        val cause = error.cause
        if (cause is HttpDataSource.HttpDataSourceException) {
            if (cause is HttpDataSource.InvalidResponseCodeException) {
                Timber.w("Fourier error 1 $cause")
                return when (cause.e) {
                    403 -> PlayerState.Error.Blocked(error)
                    else -> PlayerState.Error.Http(error)
                }
            } else
                if (networkHelper.isConnected()) {
                    return PlayerState.Error.Http(error)

                } else return PlayerState.Error.NoInternet(error)
        } else return null
    }

    override fun i0(z: Boolean, i: Int) {

        val newState = when (i) {
            // idle
            1 -> {

                // keep the preparing state, otherwise report the last error or stop
                if (currentState == PlayerState.PreparingPlay) currentState
                else {

                    // An idle state after an error reports that error once. A later idle reports
                    // Stop, because lastError is cleared after every call.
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
        setState(newState)
    }


    // last state reported to the listener
    private var currentState: PlayerState = PlayerState.Other
    /**
     * Repeated states are dropped, so the listener sees each change once. setPreparingState and
     * setStoppedState use this same check.
     */
    open fun setState(state: PlayerState) {
        if (state != currentState) {
            currentState = state
            audioStateListener.stateChangeListener(state)
        }
    }

    private var trackTitle: String = ""
    override fun a0(tracks: d0_2) {
        trackTitle = extractTitle(tracks)
    }

    /**
     * Returns the first m_2 entry with id "TIT2". Other entries are only logged. Returns an empty
     * string when nothing matches or an exception occurs.
     */
    private fun extractTitle(tracks: d0_2): String {
        try {
            val trackGroups = tracks.c()
            trackGroups.forEach { trackGroup ->
                Timber.i("Track selection %s", trackGroup)
                for (i in 0 until trackGroup.a) {
                    val format = trackGroup.d(i)
                    val metadata = format?.k
                    for (j in 0 until (metadata?.e() ?: 0)) {
                        val meta = metadata?.d(j)
                        if (meta is m_2) {
                            if (meta.a == "TIT2") {
                                return meta.d
                            }
                            
                        } else {
                            Timber.i("Metadata : %s %s", meta, meta?.javaClass?.simpleName)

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

    fun setPreparingState() {
        setState(PlayerState.PreparingPlay)
    }

    fun setStoppedState() {
        setState(PlayerState.Stop)
    }

}
