/*
 * Keys a URI by its text; Android resource URIs also carry a key of the current resource
 * configuration, so their key follows that configuration.
 */
package keyer

import android.content.ContentResolver
import android.net.Uri
import app.support.AppStorage
import coil.request.Options

internal class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${AppStorage.configurationKey(options.context.resources.configuration)}"
        } else {
            data.toString()
        }
    }
}
