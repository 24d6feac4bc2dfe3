/*
 * Room migration from schema 1 to 2 that adds a nullable preRollAdUrl text column to both video
 * tables.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddPreRollAdUrlMigration : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `show_video` ADD COLUMN `preRollAdUrl` TEXT")
        database.execSQL("ALTER TABLE `video_featured` ADD COLUMN `preRollAdUrl` TEXT")
    }
}
