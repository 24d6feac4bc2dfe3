/*
 * Supplies the Room migrations, which hold only the step from version 1 to 2.
 */
package app.database

import androidx.room.migration.Migration

class MigrationProvider {
    fun getMigrations(): Array<Migration> {
        return arrayOf(
            AddPreRollAdUrlMigration()
        )
    }
}
