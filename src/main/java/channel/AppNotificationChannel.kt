package channel

import android.content.Context
import app.notification.BaseNotificationChannel
import app.notification.PodcastNotificationBuilder

/**
 * The app's podcast-show push channel; taps open the activity of the given intent builder (the
 * app's is AppLandingIntentFactory, which opens AppLandingActivity).
 */
class AppNotificationChannel(
    context: Context,
    intentFactory: PodcastNotificationBuilder
) : BaseNotificationChannel(context, intentFactory)
