/*
 * Room entity for one row of the bible table: a single chapter of a book, with its testament flag,
 * book order and optional online HTML and audio URLs.
 */
package app.bible

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bible")
data class BibleEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "isOldTestament")
    val isOldTestament: Boolean,
    @ColumnInfo(name = "bookName")
    val bookName: String,
    @ColumnInfo(name = "bookOrder")
    val bookOrder: Int,
    @ColumnInfo(name = "bookChapter")
    val bookChapter: Int,
    @ColumnInfo(name = "onlineHtmlUrl")
    val onlineHtmlUrl: String?,
    @ColumnInfo(name = "onlineAudioUrl")
    val onlineAudioUrl: String?,
)
