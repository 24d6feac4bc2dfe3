package util

import android.content.Context
import android.net.Uri
import androidx.annotation.RawRes

/**
 * The android.resource uri of a raw resource of this app, e.g. a notification sound.
 */
fun getSoundUri(context: Context, @RawRes rawRes: Int): Uri =
    Uri.parse("android.resource://${context.packageName}/$rawRes")
