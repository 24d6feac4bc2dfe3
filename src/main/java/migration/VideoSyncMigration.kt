package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Video database 2 -> 3: video_show_section gains sortOrder, the position of a section within its
 * region (the v3 schema declares it INTEGER NOT NULL DEFAULT 0).
 */
class VideoSyncMigration : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `video_show_section` ADD COLUMN `sortOrder` INTEGER NOT NULL DEFAULT 0")
    }
}
