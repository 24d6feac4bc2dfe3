/*
 * Creates and opens the SQLite file behind BardeenUnstructuredDatabase and hands out its DAO.
 * createOpenHelper gives RoomOpenHelper a delegate whose hooks build the single `unstructured`
 * table, drop it on a destructive migration, and record the open connection before the tracker and
 * the registered callbacks run. clearAllTables empties the table in a transaction and then
 * compacts the file. getUnstructuredDao builds one UnstructuredDao_Impl lazily and reuses it.
 */
package com.lormeria.bardeen.core.persistence.unstructureddata

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import unstructured.UnstructuredDao
import unstructured.UnstructuredDao_Impl

/**
 * The Room implementation of [BardeenUnstructuredDatabase], written as Room's code generator
 * writes it. Room.databaseBuilder finds it by name. Version 1 holds the single table unstructured.
 */
class BardeenUnstructuredDatabase_Impl : BardeenUnstructuredDatabase() {

    /**
     * Volatile so that the unlocked read in getUnstructuredDao sees a DAO that another thread has
     * stored.
     */
    @Volatile
    private var unstructuredDao: UnstructuredDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `unstructured` (`key` TEXT NOT NULL, `json` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`key`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // RoomOpenHelper reads this row on later opens and compares it with the
                // IDENTITY_HASH passed below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `unstructured`")
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase is set first because internalInitInvalidationTracker and the callbacks
                // work on this connection.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Always valid, so no column check is made against the stored schema.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "unstructured")

    override fun clearAllTables() {
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            db.execSQL("DELETE FROM `unstructured`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs after endTransaction so the deletions are checkpointed out of the WAL; SQLite
            // rejects VACUUM inside a transaction, hence the inTransaction check.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun getUnstructuredDao(): UnstructuredDao {
        // Fast path without the lock; the synchronized block checks again so two threads can't
        // each create a DAO.
        unstructuredDao?.let { return it }
        return synchronized(this) {
            unstructuredDao ?: UnstructuredDao_Impl(this).also { unstructuredDao = it }
        }
    }

    private companion object {
        const val IDENTITY_HASH = "b3f2c7a1d9e04f6a8c5e2d1b7a9f3e60"
    }
}
