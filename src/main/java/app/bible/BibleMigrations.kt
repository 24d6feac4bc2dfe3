package app.bible

import k5.b_2
import app.db.g_2

class BibleMigrations {

    fun createMigration(startVersion: Int, endVersion: Int): b_2 {
        return object : b_2(startVersion, endVersion) {
            override fun a(database: g_2) {
                // Must match BibleEntity column for column: the Boolean is stored as INTEGER, and
                // only the URL columns are nullable. IF NOT EXISTS keeps this from failing if the
                // table exists.
                database.I("CREATE TABLE IF NOT EXISTS `bible` (`id` INTEGER PRIMARY KEY " +
                        "AUTOINCREMENT NOT NULL, `isOldTestament` INTEGER NOT NULL, `bookName` TEXT NOT NULL, " +
                        "`bookOrder` INTEGER NOT NULL, `bookChapter` INTEGER NOT NULL, `onlineHtmlUrl` " +
                        "TEXT, `onlineAudioUrl` TEXT)")
            }
        }
    }
}
