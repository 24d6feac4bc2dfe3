@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")
// This policy stands on Coil's HardwareBitmapService and FileDescriptorCounter, which Coil declares
// internal to its module.

package app.support

import coil.size.Dimension
import coil.size.Size
import coil.util.FileDescriptorCounter
import coil.util.HardwareBitmapService
import coil.util.Logger

/**
 * Reports an image as oversized when both its width and height are greater than 100.
 * A dimension without a fixed pixel value counts as unbounded.
 */
class LargeImageFilter(private val logger: Logger) : HardwareBitmapService {
  companion object {}
  override fun allowHardwareMainThread(size: Size): Boolean {
    val width2:Dimension = size.width
    // A width without a fixed pixel value becomes Int.MAX_VALUE, so it always passes the size
    // check.
    val width3:Int = if (width2 is Dimension.Pixels) width2.px else Int.MAX_VALUE

    val height2:Dimension = size.height
    val height3:Int = if (height2 is Dimension.Pixels) height2.px else Int.MAX_VALUE

    // Both sides must exceed 100. For example, 150x80 is not oversized, but 150 by unbounded is.
    return width3 > 100 && height3 > 100

      }
  override fun allowHardwareWorkerThread(): Boolean = FileDescriptorCounter.hasAvailableFileDescriptors(logger)

}
