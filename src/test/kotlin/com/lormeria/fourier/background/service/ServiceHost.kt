package com.lormeria.fourier.background.service

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat
import au.org.vision.Host
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.ui.AppLandingActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

/**
 * What the system does on a device when the app binds one of its own services with
 * BIND_AUTO_CREATE: it creates the service on the main thread (Robolectric alone only records the
 * binding). A device creates the player service well within the second that the app waits for it
 * (FourierPlayerService.awaitInstance); here its first creation loads the media session's and
 * ExoPlayer's classes and takes longer, so a binding on the main thread creates it at once, before
 * anything waits. The start (RunApp) and the tests that play audio add it with
 * `@Config(shadows = [ServiceHost::class])`.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
class ServiceHost : ShadowContextImpl() {

    @Implementation
    override fun bindService(intent: Intent, conn: ServiceConnection, flags: Int): Boolean {
        val name = intent.component?.className
        if (name != null && flags and android.content.Context.BIND_AUTO_CREATE != 0 && created.putIfAbsent(name, PENDING) == null) {
            val create = Runnable { created[name] = Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create().get() }
            if (Looper.myLooper() == Looper.getMainLooper()) create.run() else Handler(Looper.getMainLooper()).post(create)
        }
        return super.bindService(intent, conn, flags)
    }

    companion object {
        private val PENDING = Any()
        private val created = java.util.concurrent.ConcurrentHashMap<String, Any>()

        /** The service of [type] that a binding created, or null when none was asked for yet. */
        fun <T : Service> created(type: Class<T>): T? = created[type.name]?.let { type.cast(it.takeIf { s -> s !== PENDING }) }
    }
}

/** The app started from its launcher, with the servers of stubs/ that the caller closes. */
internal fun launchedApp(app: VisionApp): AutoCloseable {
    Host.start(app)
    val servers = Host.servers(app)
    Robolectric.buildActivity(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java)).setup()
    Host.settle(6)
    return servers
}

/** What the system does when Android Auto binds the media browser service: the service, and a browser connected to it. */
internal fun connectedBrowser(app: VisionApp): Pair<FourierPlayerService, MediaBrowserCompat> {
    val component = ComponentName(app, FourierPlayerService::class.java)
    val intent = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(component)
    val service = Robolectric.buildService(FourierPlayerService::class.java, intent).create().get()
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent))
    val browser = MediaBrowserCompat(app, component, MediaBrowserCompat.ConnectionCallback(), null)
    browser.connect()
    Host.settle(6)
    return service to browser
}
