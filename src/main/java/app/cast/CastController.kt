/*
 * Wraps the Cast framework's shared CastContext so the rest of the app can work whether or not
 * Play services can load its cast module. initialize fetches the context and adds a listener that
 * only logs state changes. attachCastListener reuses or fetches the context and binds a listener
 * to one activity and service binder; that listener finishes the activity when the connection is
 * lost. In both methods, a failed module load leaves castContext null, which turns every later ?.
 * call into a no-op. release detaches the bound listener and clears both fields.
 */
package app.cast

import android.app.Activity
import android.content.Context
import androidx.mediarouter.app.MediaRouteButton
import com.lormeria.fourier.chromecast.background.ChromecastPlayerServiceBinder
import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import timber.log.Timber

class CastController {
    /**
     * Null until a fetch succeeds, when the cast module could not be loaded, or after release.
     */
    var castContext: CastContext? = null
    private var castStateListener: CastStateListener? = null

    fun initialize(context: Context) {
        try {
            castContext = CastContext.getSharedInstance(context.applicationContext)
        } catch (e: RuntimeException) {
            // The cast module of Play services could not be loaded, so casting is unavailable
            var t: Throwable? = e.cause
            // Walks the cause chain starting from e.cause. A LoadingException anywhere in it means
            // casting is unavailable, so the method returns with castContext still null. Any other
            // failure is rethrown.
            while (t != null) {
                if (t is DynamiteModule.LoadingException) {
                    return
                }
                t = t.cause
            }
            throw e
        }
        // This logging listener is not kept in castStateListener.
        castContext?.addCastStateListener { logCastState(it) }
    }

    fun attachCastListener(activity: Activity, serviceBinder: ChromecastPlayerServiceBinder) {
        try {
            // Reuses the context set by initialize and fetches it only when it is null, with the
            // same handling of a failed module load.
            castContext = castContext ?: CastContext.getSharedInstance(activity.applicationContext)
        } catch (e: RuntimeException) {
            // The cast module of Play services could not be loaded, so casting is unavailable
            var t: Throwable? = e.cause
            while (t != null) {
                if (t is DynamiteModule.LoadingException) {
                    return
                }
                t = t.cause
            }
            throw e
        }
        // Removing the previous listener first keeps at most one activity-bound listener. Without
        // this, an earlier activity would still be finished when the connection drops.
        castStateListener?.let { castContext?.removeCastStateListener(it) }
        // The listener holds the activity and binder until release or the next attach replaces it.
        val listener = CastStateListener { handleCastState(serviceBinder, activity, it) }
        castStateListener = listener
        castContext?.addCastStateListener(listener)
    }

    /**
     * Removes the attached listener and drops the reference. A later attachCastListener fetches a fresh context.
     */
    fun release() {
        castStateListener?.let { castContext?.removeCastStateListener(it) }
        castStateListener = null
        castContext = null
    }

    /**
     * Works independently of castContext and the listeners.
     */
    fun setupMediaRouteButton(context: Context, mediaRouterButton: MediaRouteButton) {
        CastButtonFactory.setUpMediaRouteButton(context, mediaRouterButton)
    }

    companion object {
        private fun logCastState(state: Int) {
            when (state) {
                CastState.CONNECTED -> Timber.i("CastStateListener ---> CONNECTED")
                CastState.CONNECTING -> Timber.i("CastStateListener ---> CONNECTING...")
                CastState.NOT_CONNECTED -> Timber.i("CastStateListener ---> NOT_CONNECTED")
                else -> Timber.i("CastStateListener ---> UNKNOWN")
            }
        }

        private fun handleCastState(
            serviceBinder: ChromecastPlayerServiceBinder,
            activity: Activity,
            state: Int
        ) {
            when (state) {
                CastState.CONNECTED -> Timber.i("Cast listener state CONNECTED")
                // Clears chromecastRequested on the binder before closing the activity that
                // attached the listener.
                CastState.NOT_CONNECTED -> {
                    Timber.i("Cast listener state NOT_CONNECTED")
                    serviceBinder.chromecastRequested = false
                    activity.finish()
                }
                CastState.CONNECTING -> Timber.i("Cast listener state CONNECTING...")
                else -> Timber.i("Cast listener state UNKNOWN")
            }
        }
    }
}
