package intents

import android.content.Intent
import android.net.Uri

/**
 * Intents that hand a phone number to the dialler or to the messaging app.
 */
object ContactIntents {

    fun phoneIntent(number: String): Intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))

    fun smsIntent(number: String): Intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number"))
}
