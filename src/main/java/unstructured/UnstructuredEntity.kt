package unstructured

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored document of the unstructured store: a JSON text under its key, with the time it was
 * last written.
 */
@Entity(tableName = "unstructured")
data class UnstructuredEntity(
    @PrimaryKey
    @ColumnInfo(name = "key")
    val key: String,
    @ColumnInfo(name = "json")
    val json: String?,
    @ColumnInfo(name = "updatedAt")
    val updatedAt: Long
)
