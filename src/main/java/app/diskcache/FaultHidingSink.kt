package app.diskcache

import okio.Buffer
import okio.ForwardingSink
import okio.Sink

import java.io.IOException

/**
 * A [Sink] that forwards its writes to [delegate] and hides the [IOException]s they throw, passing
 * each one to [onException]. Once a call has failed, later writes are skipped and dropped.
 */
class FaultHidingSink(
  delegate: Sink,
  val onException: (IOException) -> Unit
) : ForwardingSink(delegate) {

  private var hasFailed: Boolean = false

  override fun write(source: Buffer, byteCount: Long) {
    if (hasFailed) {
      // Skipping consumes the bytes, so the caller's buffer is drained as if the write had
      // succeeded.
      source.skip(byteCount)
      return
    }
    try {
      super.write(source, byteCount)
    } catch (e: IOException) {
      // From here on every write is dropped, even if the delegate would recover.
      hasFailed = true
      onException(e)
    }
  }

  override fun flush() {
    try {
      super.flush()
    } catch (e: IOException) {
      hasFailed = true
      onException(e)
    }
  }

  override fun close() {
    try {
      super.close()
    } catch (e: IOException) {
      hasFailed = true
      onException(e)
    }
  }
}
