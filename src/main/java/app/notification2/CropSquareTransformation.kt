/*
 * Picasso transformation that crops a bitmap to its centred square, e.g. 400x300 becomes the
 * 300x300 region starting at x=50, and recycles the source.
 */
package app.notification2

import android.graphics.Bitmap
import com.squareup.picasso.Transformation
import kotlin.math.min

class CropSquareTransformation : Transformation {
    var offsetX = 0
    var offsetY = 0
    override fun transform(source: Bitmap): Bitmap {
        val size = min(source.width, source.height)
        offsetX = (source.width - size) / 2
        offsetY = (source.height - size) / 2
        val result = Bitmap.createBitmap(source, offsetX, offsetY, size, size)
        // createBitmap can return the source itself; recycling it then would break the result.
        if (result != source) {
            source.recycle()
        }
        return result
    }

    override fun key(): String = "CropSquareTransformation(width=${offsetX}, height=${offsetY})"
}
