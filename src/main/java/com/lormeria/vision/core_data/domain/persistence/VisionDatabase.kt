/*
 * Abstract Room database; its subclass supplies the Bible repository and the settings DAO.
 */
package com.lormeria.vision.core_data.domain.persistence

import androidx.room.RoomDatabase
import app.bible.BibleRepository
import bottombar.SettingsDao

abstract class VisionDatabase : RoomDatabase() {
    abstract fun bibleRepository(): BibleRepository
    abstract fun settingsDao(): SettingsDao
}
