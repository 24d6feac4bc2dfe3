package app.diskcache

import okio.FileSystem
import okio.Path

/**
 * A disk cache of entries that each hold a metadata file and a data file, read through snapshots
 * and written through editors.
 */
interface Cache {
  val fileSystem: FileSystem

  fun get(key: String): Snapshot?

  fun edit(key: String): Editor?

  interface Snapshot {
    val metadata: Path
    val data: Path

    /** Closes this snapshot and opens an editor on the same entry, or null while one is open. */
    fun openEditor(): Editor?

    fun close()
  }

  interface Editor {
    val metadataSink: Path
    val data: Path

    fun abort()

    /** Commits the edit and opens a snapshot of the entry. */
    fun openSnapshot(): Snapshot?
  }
}
