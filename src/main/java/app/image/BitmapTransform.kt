/*
 * Contract for a suspending bitmap transformation identified by a string key.
 */
package app.image

import android.graphics.Bitmap
import coil.size.Size

interface BitmapTransform {
    val key: String
    suspend fun transform(input: Bitmap, size: Size?): Bitmap
}
