/*
 * Builds Room migrations that create the bible table with columns matching BibleEntity, storing
 * the boolean as INTEGER and leaving only the two URL columns nullable.
 */
package app.bible

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class BibleMigrations {

    /**
     * Any startVersion/endVersion pair gets this same schema step, so one helper can register
     * several version jumps.
     */
    fun createMigration(startVersion: Int, endVersion: Int): Migration {
        return object : Migration(startVersion, endVersion) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets the migration run without error on a database that already
                // has the table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `bible` (`id` INTEGER PRIMARY KEY " +
                        "AUTOINCREMENT NOT NULL, `isOldTestament` INTEGER NOT NULL, `bookName` TEXT NOT NULL, " +
                        "`bookOrder` INTEGER NOT NULL, `bookChapter` INTEGER NOT NULL, `onlineHtmlUrl` " +
                        "TEXT, `onlineAudioUrl` TEXT)")
            }
        }
    }
}
