/*
 * Carries a URL and title through a notification tap. createPendingIntent stores them as "url" and
 * "title" extras on an activity intent. extractUrlDeeplink rebuilds a UrlDeeplink from a Bundle
 * holding those keys. Missing values are written and read as empty strings, so no placeholder
 * needs filtering.
 */
package app.push

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle

class UrlDeeplinkHelper {
    data class UrlDeeplink(val title: String, val url: String)

    fun createPendingIntent(
        context: Context,
        requestCode: Int,
        payload: URLsPushNotificationPayload,
        clazz: Class<out Activity>
    ): PendingIntent {
        val intent = createIntent(context, clazz)

        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("TYPE_NOTIFICATION_TO_DISPLAY", "TYPE_URL_NOTIFICATION")
        intent.putExtra("url", payload.url ?: "")
        intent.putExtra("title", payload.title ?: "")

        /**
         * The flags follow the category helper: explicit mutability on Android 12+, and
         * FLAG_CANCEL_CURRENT so an earlier matching PendingIntent does not keep old extras.
         */
        val flags = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            (
                PendingIntent.FLAG_MUTABLE
                    or
                    PendingIntent.FLAG_CANCEL_CURRENT)
        } else {
            PendingIntent.FLAG_CANCEL_CURRENT
        }

        return PendingIntent.getActivity(context, requestCode, intent, flags)
    }

    fun extractUrlDeeplink(extras: Bundle?): UrlDeeplink? {
        extras ?: return null

        // The pair is never null, so the let always runs. Any non-null Bundle yields a
        // UrlDeeplink, and a missing "url" or "title" becomes "".
        return (
            extras.getString("title", "") to
                extras.getString(
                    "url",
                    ""
                )
            )?.let {
            UrlDeeplink(
                title = it.first,
                url = it.second
            )
        }
    }

    fun createIntent(context: Context, clazz: Class<out Activity>): Intent {
        return Intent(context, clazz)
    }
}
