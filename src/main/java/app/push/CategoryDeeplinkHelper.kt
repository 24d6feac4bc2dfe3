/*
 * Carries a category id through a notification tap. createPendingIntent writes the id into an
 * activity intent's extras and wraps that intent in a PendingIntent. extractCategoryDeeplink reads
 * the id back from a Bundle into a CategoryDeeplink. Both methods share the extra key names and
 * the "-1" placeholder for a missing id, so they must change together.
 */
package app.push

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle

@SuppressWarnings("FunctionName")
class CategoryDeeplinkHelper {
    data class CategoryDeeplink(val categoryId: String)

    fun createPendingIntent(context: Context, requestCode: Int, payload: CategoryPushNotificationPayload,
                            clazz: Class<out Activity>): PendingIntent {
        val intent = createIntent(context, clazz)

        /**
         * CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity if one is
         * in the task, clearing activities above it, instead of stacking a new copy.
         */
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        intent.putExtra("TYPE_NOTIFICATION_TO_DISPLAY", "TYPE_CATEGORY_NOTIFICATION")
        intent.putExtra("INTENT_EXTRA_KEY_CATEGORY_ID", payload.categoryId ?: "-1")

        /**
         * From Android 12 (S), a PendingIntent must state its mutability. FLAG_CANCEL_CURRENT
         * drops an earlier matching PendingIntent so these new extras take effect.
         */
        val flags = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            (
                PendingIntent.FLAG_MUTABLE
                    or
                    PendingIntent.FLAG_CANCEL_CURRENT)
        } else {
            PendingIntent.FLAG_CANCEL_CURRENT
        }

        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            flags
        )
    }

    @SuppressWarnings("ReturnCount")
    fun extractCategoryDeeplink(extras: Bundle?): CategoryDeeplink? {
        if (extras == null) return null

        // "-1" marks a notification without a category id
        val categoryId = extras.getString("INTENT_EXTRA_KEY_CATEGORY_ID", "-1")?.takeIf { it != "-1" }

        return if (categoryId == null) {
            null
        } else {
            CategoryDeeplink(
                categoryId = categoryId,
            )
        }
    }

    fun createIntent(context: Context, clazz: Class<out Activity>): Intent {
        return Intent(context, clazz)
    }
}
