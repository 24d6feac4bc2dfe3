/*
 * Shares one main-looper Handler, created lazily on first access without synchronization; both
 * getters return it.
 */
package app.threading

import android.os.Handler
import android.os.Looper

fun getHandler(): Handler = handler

fun getMainHandler(): Handler = getHandler()

@get:JvmName("lazyHandler")
private val handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
