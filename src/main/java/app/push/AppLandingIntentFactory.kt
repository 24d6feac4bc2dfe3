/*
 * Supplies, as the createIntent override of PodcastNotificationBuilder, an explicit intent aimed
 * at AppLandingActivity.
 */
package app.push

import android.content.Context
import android.content.Intent
import app.notification.PodcastNotificationBuilder
import com.lormeria.vision.ui.AppLandingActivity

class AppLandingIntentFactory : PodcastNotificationBuilder() {
    override fun createIntent(context: Context): Intent {
        return Intent(context, AppLandingActivity::class.java)
    }
}
