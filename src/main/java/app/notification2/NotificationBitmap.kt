/*
 * Loads an image URL into a Bitmap through Picasso for the notification. loadBitmapSync turns
 * Picasso's callback Target into a suspending call on the main thread. loadBitmapAsync wraps that
 * call in an IO coroutine with a timeout and passes the result to a callback.
 */
package app.notification2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.squareup.picasso.Transformation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import logging.Logger

fun loadBitmapAsync(
    url: String?,
    transformation: Transformation? = CropSquareTransformation(),
    timeoutMillis: Long = 3000,
    completionLambda: (Bitmap?) -> Unit
) {
    // Each call starts a new IO coroutine that no caller scope owns, and the callback runs on an
    // IO thread after the main-thread load returns. On timeout, withTimeout's cancellation
    // exception lands in the catch and is only logged, so completionLambda is never called; a null
    // url or a failed load calls it with null instead. Exceptions thrown by the callback are
    // caught and logged the same way.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            withTimeout(timeoutMillis) {
                val result = loadBitmapSync(url, transformation)
                completionLambda.invoke(result)
            }
        } catch (e: Exception) {
            Logger.d(e, "While loading fourier big image")
        }
    }
}

suspend fun loadBitmapSync(url: String?, transformation: Transformation?): Bitmap? {
    if (url == null) return null
    // Picasso delivers into a Target only from the main thread
    return withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            val request = Picasso.get().load(url)
            // any non-null transformation turns on the square crop
            transformation?.let { request.transform(CropSquareTransformation()) }
            val target = object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        // Both outcomes resume once, with the bitmap or with null on failure, so
                        // callers see a failed load as null rather than as an exception.
                        continuation.resume(bitmap)
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        continuation.resume(null)
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        // No complex logic needed
                    }
                }
            // When the timeout cancels the coroutine, this handler can run off the main thread, so
            // the cancel is posted to the main looper, where Picasso expects it, to detach the
            // target.
            continuation.invokeOnCancellation {
                Handler(Looper.getMainLooper()).post { Picasso.get().cancelRequest(target) }
            }
            request.into(target)
        }
    }
}
