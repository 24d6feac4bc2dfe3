/*
 * Stores each entry on disk in an LRU cache bounded by maxSize, keyed by the SHA-256 hex of the
 * caller's key. Every entry has two files: index 0 holds metadata and index 1 holds data. Reads
 * return snapshots and writes return editors, and each can be turned into the other.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
// This cache stands on Coil's DiskLruCache, which Coil declares internal to its module.

package app.diskcache

import coil.disk.DiskLruCache
import kotlinx.coroutines.CoroutineDispatcher

import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(
  val maxSize: Long,
  val directory: Path,
  override val fileSystem: FileSystem,
  cleanupDispatcher: CoroutineDispatcher
) : Cache {
  /**
   * valueCount 2 matches the two file indexes, 0 and 1, that both wrapper classes read.
   */
  private val lruCache = DiskLruCache(
    fileSystem = fileSystem,
    directory = directory,
    cleanupDispatcher = cleanupDispatcher,
    maxSize = maxSize,
    appVersion = 1,
    valueCount = 2
  )

  override fun get(key: String): Cache.Snapshot? {
    return lruCache[key.hashKey()]?.let(::CacheSnapshot)
  }

  override fun edit(key: String): Cache.Editor? {
    return lruCache.edit(key.hashKey())?.let(::CacheEditor)
  }

  /**
   * Any key, short or long, becomes 64 lowercase hex characters, so the same key always maps to
   * the same entry name.
   */
  fun String.hashKey(): String {
    return encodeUtf8()
      .sha256()
      .hex()
  }

  class CacheSnapshot(val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {
    override val metadata: Path get() = snapshot.file(0)
    override val data: Path get() = snapshot.file(1)

    /**
     * Closes this snapshot before opening an editor on the same entry, and passes through null
     * when no editor is granted.
     */
    override fun openEditor(): CacheEditor? = snapshot.closeAndEdit()?.let(::CacheEditor)

    override fun close() {
      snapshot.close()
    }
  }

  class CacheEditor(val editor: DiskLruCache.Editor) : Cache.Editor {
    override val metadataSink: Path get() = editor.file(0)
    override val data: Path get() = editor.file(1)

    override fun abort() {
      editor.abort()
    }

    /**
     * Commits the written files and returns a snapshot of the new entry, or null when the commit
     * yields none.
     */
    override fun openSnapshot(): CacheSnapshot? {
      return editor.commitAndGet()?.let(::CacheSnapshot)
    }
  }

  companion object
}
