package app.support

import app.image.Dimension
import app.image.ImageSize

/**
 * Reports an image as oversized when both its width and height are greater than 100.
 * A dimension without a fixed pixel value counts as unbounded.
 */
class LargeImageFilter(private val logger: Logger) : ImagePolicy() {
  companion object
  override fun isOversized(size: ImageSize): Boolean {
    val width2:Dimension = size.width
    // A width without a fixed pixel value becomes Int.MAX_VALUE, so it always passes the size
    // check.
    val width3:Int = if (width2 is Dimension.Fixed) width2.px else Int.MAX_VALUE

    val height2:Dimension = size.height
    val height3:Int = if (height2 is Dimension.Fixed) height2.px else Int.MAX_VALUE

    // Both sides must exceed 100. For example, 150x80 is not oversized, but 150 by unbounded is.
    return width3 > 100 && height3 > 100

      }
  override fun isLoggingEnabled(): Boolean = LogSettings.isLoggingEnabled(logger)

}
