package app.cast

import android.content.Context
import android.content.pm.PackageManager
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The test side's Cast receiver. A Chromecast can't be had here and the Cast framework's
 * CastContext needs the cast module of Play services, so these Robolectric shadows take the part
 * of that module and of the device behind it: the framework's entry points (CastContext,
 * SessionManager, the session and its RemoteMediaClient) answer from this object. The options
 * come from the provider the manifest names, and a test starts or ends the session as a device
 * would. The session is the framework's CastSession, made without its constructor (which needs
the module): it reports itself connected and hands out the receiver's RemoteMediaClient. Use it
with [CONTEXT], [SESSIONS], [CLIENT] as instrumentedPackages and the three shadows in @Config.
 */
object CastReceiver {
    // The framework classes that the shadows below stand for (Robolectric instruments these alone)
    const val CONTEXT = "com.google.android.gms.cast.framework.CastContext"
    const val SESSIONS = "com.google.android.gms.cast.framework.SessionManager"
    const val CLIENT = "com.google.android.gms.cast.framework.media.RemoteMediaClient"

    private var context: CastContext? = null
    private lateinit var options: CastOptions
    private val sessionManager: SessionManager by lazy {
        ReflectionHelpers.callConstructor(
            SessionManager::class.java,
            ClassParameter.from(com.google.android.gms.cast.framework.zzam::class.java, null),
            ClassParameter.from(Context::class.java, null)
        )
    }
    private val remoteMediaClient: RemoteMediaClient by lazy {
        ReflectionHelpers.callConstructor(
            RemoteMediaClient::class.java,
            ClassParameter.from(com.google.android.gms.cast.internal.zzas::class.java, null)
        )
    }
    internal val castStateListeners = mutableListOf<CastStateListener>()
    internal val sessionListeners = mutableListOf<SessionManagerListener<CastSession>>()
    internal var castState = CastState.NOT_CONNECTED
    internal var session: CastSession? = null

    /** What the receiver plays: its queue, current item and player state (null: nothing loaded). */
    var status: MediaStatus? = null

    fun castContext(app: Context): CastContext = context ?: run {
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        val provider = Class.forName(info.metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY)!!)
            .getDeclaredConstructor().newInstance() as OptionsProvider
        options = provider.getCastOptions(app)
        ReflectionHelpers.callConstructor(
            CastContext::class.java,
            ClassParameter.from(Context::class.java, app),
            ClassParameter.from(CastOptions::class.java, options),
            ClassParameter.from(List::class.java, emptyList<Any>()),
            ClassParameter.from(com.google.android.gms.internal.cast.zzbd::class.java, null),
            ClassParameter.from(com.google.android.gms.cast.internal.zzn::class.java, null)
        ).also { context = it }
    }

    /** A user picked the device: the session starts, as the framework reports it. */
    fun startSession(app: Context): CastSession {
        castContext(app)
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val started = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, CastSession::class.java) as CastSession
        ReflectionHelpers.setField(CastSession::class.java, started, "zzj", remoteMediaClient)
        val connected = java.lang.reflect.Proxy.newProxyInstance(
            CastSession::class.java.classLoader, arrayOf(com.google.android.gms.cast.framework.zzak::class.java)
        ) { _, method, _ -> if (method.returnType == Boolean::class.javaPrimitiveType) true else null }
        ReflectionHelpers.setField(Session::class.java, started, "zzb", connected)
        sessionListeners.toList().forEach { it.onSessionStarting(started) }
        session = started
        sessionListeners.toList().forEach { it.onSessionStarted(started, "session-1") }
        setCastState(CastState.CONNECTED)
        return started
    }

    /** The session ends (the user stops casting, or the device goes away). */
    fun endSession() {
        val ended = session ?: return
        sessionListeners.toList().forEach { it.onSessionEnding(ended) }
        session = null
        sessionListeners.toList().forEach { it.onSessionEnded(ended, 0) }
        setCastState(CastState.NOT_CONNECTED)
    }

    private fun setCastState(state: Int) {
        castState = state
        castStateListeners.toList().forEach { it.onCastStateChanged(state) }
    }

    /** A receiver that plays [items] (their item ids are 1, 2, ...) at [currentIndex]. */
    fun playing(items: List<MediaQueueItem>, currentIndex: Int) {
        val numbered = items.mapIndexed { i, item -> MediaQueueItem.Builder(item).setItemId(i + 1).build() }
        status = MediaStatus.Builder()
            .setMediaInfo(numbered[currentIndex].media)
            .setQueueItems(numbered)
            .setCurrentItemId(currentIndex + 1)
            .setPlayerState(MediaStatus.PLAYER_STATE_PLAYING)
            .build()
    }

    @Implements(CastContext::class)
    class ShadowCastContext {
        @Implementation
        fun __constructor__(
            context: Context, options: CastOptions, providers: List<*>,
            router: com.google.android.gms.internal.cast.zzbd?, client: com.google.android.gms.cast.internal.zzn?
        ) {
        }

        @Implementation fun getCastOptions(): CastOptions = options
        @Implementation fun getSessionManager(): SessionManager = sessionManager
        @Implementation fun getCastState(): Int = castState
        @Implementation fun addCastStateListener(listener: CastStateListener) { castStateListeners += listener }
        @Implementation fun removeCastStateListener(listener: CastStateListener) { castStateListeners -= listener }
        @Implementation fun getMergedSelector(): MediaRouteSelector = MediaRouteSelector.Builder()
            .addControlCategory(CastMediaControlIntent.categoryForCast(options.receiverApplicationId)).build()

        companion object {
            @JvmStatic @Implementation fun getSharedInstance(app: Context): CastContext = castContext(app)
            @JvmStatic @Implementation fun zza(app: Context): CastContext = castContext(app)
        }
    }

    @Implements(SessionManager::class)
    class ShadowSessionManager {
        @Implementation
        fun __constructor__(manager: com.google.android.gms.cast.framework.zzam?, context: Context?) {
        }

        @Implementation fun getCurrentCastSession(): CastSession? = session
        @Implementation fun getCurrentSession(): Session? = session

        @Suppress("UNCHECKED_CAST")
        @Implementation
        fun <T : Session> addSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) {
            sessionListeners += listener as SessionManagerListener<CastSession>
        }

        @Implementation
        fun <T : Session> removeSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) {
            sessionListeners.removeAll { it === listener }
        }

        @Implementation fun endCurrentSession(stopCasting: Boolean) = endSession()
    }

    @Implements(RemoteMediaClient::class)
    class ShadowRemoteMediaClient {
        @Implementation
        fun __constructor__(client: com.google.android.gms.cast.internal.zzas?) {
        }

        @Implementation fun getMediaStatus(): MediaStatus? = status
        @Implementation fun getCurrentItem(): MediaQueueItem? = status?.let { it.getQueueItemById(it.currentItemId) }
    }
}
