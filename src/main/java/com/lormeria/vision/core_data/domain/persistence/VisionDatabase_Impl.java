/*
 * Implements the Room database for two tables, settings and bible. Room calls createOpenHelper()
 * once; its delegate creates or drops the tables, checks the stored schema against the expected
 * one, and passes each lifecycle event on to the callbacks in mCallbacks. bibleRepository() and
 * settingsDao() each build their DAO on first use and cache it in a volatile field, locking on
 * this. clearAllTables() empties both tables in one transaction, then checkpoints the write-ahead
 * log and vacuums the file.
 */
package com.lormeria.vision.core_data.domain.persistence;

import androidx.room.InvalidationTracker;

import app.bible.BibleDao;
import app.bible.BibleRepository;
import bottombar.SettingsDao;
import bottombar.SettingsDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class VisionDatabase_Impl extends VisionDatabase {
   /**
    * Holds the cached BibleDao. It is volatile so the unlocked read in bibleRepository() sees a
    * fully built object created by another thread.
    */
   public volatile BibleRepository bibleDao;
   public volatile SettingsDao settingsDao;

   @Override
   public BibleRepository bibleRepository() {
      if (this.bibleDao != null) {
         return this.bibleDao;
      }
      synchronized(this) {
         // Checked again under the lock because two threads can both pass the first test; without
         // it each could build its own BibleDao.
         if (this.bibleDao == null) {
            this.bibleDao = new BibleDao(this);
         }
         return this.bibleDao;
      }
   }

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      // Both maps are empty, meaning no renamed tables and no views, so the tracker watches
      // exactly the two table names passed below.
      HashMap<String, String> tableNameMap = new HashMap<>(0);
      HashMap<String, Set<String>> viewTableMap = new HashMap<>(0);
      // These names must match the tables created in createAllTables(), or changes to a table
      // would not reach observers.
      return new InvalidationTracker(this, tableNameMap, viewTableMap, "settings", "bible");
   }

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // Each table created in createAllTables() must also be described in onValidateSchema(). Otherwise the check after opening
      // reports the table as mismatched.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
         @Override
         public void createAllTables(SupportSQLiteDatabase database) {
            // IF NOT EXISTS lets these statements run against a file that already holds the tables
            // without failing.
            database.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`identifier` TEXT NOT NULL, `type` TEXT, `sortOrder` INTEGER NOT NULL, `imageUrl` TEXT, `webViewUrl` TEXT, PRIMARY KEY(`identifier`))");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_settings_sortOrder` ON `settings` (`sortOrder`)");
            // With AUTOINCREMENT, SQLite gives each new row an id above the largest ever used, so
            // after rows 1 to 5 are inserted and 5 is deleted, the next insert still gets 6.
            database.execSQL("CREATE TABLE IF NOT EXISTS `bible` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isOldTestament` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `bookOrder` INTEGER NOT NULL, `bookChapter` INTEGER NOT NULL, `onlineHtmlUrl` TEXT, `onlineAudioUrl` TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The id 42 row stores the identity hash, the same string passed to RoomOpenHelper
            // below, so the hash kept in the file can be compared with the expected one on open.
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd9a3f5db1f6cebdbfffbc77b42e70198')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase database) {
            // Only the two app tables are dropped; room_master_table is kept. Callbacks then
            // receive onDestructiveMigration after the drop, in list order.
            database.execSQL("DROP TABLE IF EXISTS `settings`");
            database.execSQL("DROP TABLE IF EXISTS `bible`");
            // mCallbacks can be null, so it is tested before its size is read.
            if (VisionDatabase_Impl.this.mCallbacks != null) {
               int count = VisionDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < count; ++i) {
                  ((RoomDatabase.Callback)VisionDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(database);
               }
            }

         }

         @Override
         public void onCreate(SupportSQLiteDatabase database) {
            if (VisionDatabase_Impl.this.mCallbacks != null) {
               int count = VisionDatabase_Impl.this.mCallbacks.size();

               // Each registered callback receives onCreate, in list order.
               for(int i = 0; i < count; ++i) {
                  ((RoomDatabase.Callback)VisionDatabase_Impl.this.mCallbacks.get(i)).onCreate(database);
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase database) {
            // The database is stored before internalInitInvalidationTracker() and the open callbacks run, so code they trigger
            // can reach it.
            VisionDatabase_Impl.this.mDatabase = database;
            VisionDatabase_Impl.this.internalInitInvalidationTracker(database);
            if (VisionDatabase_Impl.this.mCallbacks != null) {
               int count = VisionDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < count; ++i) {
                  ((RoomDatabase.Callback)VisionDatabase_Impl.this.mCallbacks.get(i)).onOpen(database);
               }
            }

         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase database) {
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase database) {
            // Runs before migrations are applied and drops any FTS sync triggers from the
            // database.
            DBUtil.dropFtsSyncTriggers(database);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
            // Tables are checked in order, and the first mismatch is returned. So bible is
            // examined only once settings matches. The primary-key positions (1 for identifier and
            // id, 0 elsewhere) and the NOT NULL flags mirror the CREATE statements in createAllTables().
            HashMap columns = new HashMap(5);
            // The arguments are name, type, NOT NULL flag, primary-key position and default value;
            // null here means no default is expected.
            columns.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, (String)null, 1));
            columns.put("type", new TableInfo.Column("type", "TEXT", false, 0, (String)null, 1));
            columns.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, (String)null, 1));
            columns.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, (String)null, 1));
            columns.put("webViewUrl", new TableInfo.Column("webViewUrl", "TEXT", false, 0, (String)null, 1));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(1);
            // This must describe the same index that createAllTables() creates on sortOrder, or validation of
            // settings fails.
            indices.add(new TableInfo.Index("index_settings_sortOrder", false, Arrays.asList("sortOrder"), Arrays.asList("ASC")));
            TableInfo expected = new TableInfo("settings", columns, foreignKeys, indices);
            // TableInfo.read reads the actual layout from the open database. equals compares
            // columns, foreign keys and indices, so a different nullability or an extra index
            // counts as a mismatch.
            TableInfo found = TableInfo.read(database, "settings");
            if (!expected.equals(found)) {
               // A false result makes Room reject the database; the message shows the expected and
               // found layouts together.
               return new RoomOpenHelper.ValidationResult(false, "settings(com.lormeria.bardeen.core.bottombar.SettingsEntity).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
            } else {
               // A fresh map is used so the settings columns do not carry over into the bible
               // check.
               columns = new HashMap(7);
               columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
               columns.put("isOldTestament", new TableInfo.Column("isOldTestament", "INTEGER", true, 0, (String)null, 1));
               columns.put("bookName", new TableInfo.Column("bookName", "TEXT", true, 0, (String)null, 1));
               columns.put("bookOrder", new TableInfo.Column("bookOrder", "INTEGER", true, 0, (String)null, 1));
               columns.put("bookChapter", new TableInfo.Column("bookChapter", "INTEGER", true, 0, (String)null, 1));
               columns.put("onlineHtmlUrl", new TableInfo.Column("onlineHtmlUrl", "TEXT", false, 0, (String)null, 1));
               columns.put("onlineAudioUrl", new TableInfo.Column("onlineAudioUrl", "TEXT", false, 0, (String)null, 1));
               HashSet bibleForeignKeys = new HashSet(0);
               // The empty index set matches createAllTables(), which creates no index on bible.
               expected = new TableInfo("bible", columns, bibleForeignKeys, new HashSet(0));
               found = TableInfo.read(database, "bible");
               if (!expected.equals(found)) {
                  return new RoomOpenHelper.ValidationResult(false, "bible(com.lormeria.vision.core_data.domain.persistence.room.bible.BibleEntity).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
               } else {
                  // Reached only when both tables match.
                  return new RoomOpenHelper.ValidationResult(true, (String)null);
               }
            }
         }
      }, "d9a3f5db1f6cebdbfffbc77b42e70198", "6e85713c2ae75234a6fc307570a3d992");
      // The context and file name come from Room's configuration, and openHelper is set as the
      // callback, so SQLite open events reach the delegate above.
      SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
      return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
   }

   @Override
   public void clearAllTables() {
      // Throws when called on the main thread, before any database work starts.
      super.assertNotMainThread();
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         // Both deletes share one transaction, so the two tables are emptied together or not at
         // all.
         super.beginTransaction();
         _db.execSQL("DELETE FROM `settings`");
         _db.execSQL("DELETE FROM `bible`");
         super.setTransactionSuccessful();
      } finally {
         // endTransaction sits in finally so the transaction is always closed. The checkpoint and
         // the VACUUM check then run even when a delete throws.
         super.endTransaction();
         // A FULL checkpoint writes the log back into the main file. The cursor is closed at once
         // because only the side effect matters.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM cannot run inside a transaction. It is skipped when an outer transaction the
         // caller opened is still active after endTransaction.
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
      // Returns an empty list and ignores the specs map, so no automatic migrations exist.
      return Arrays.asList(new Migration[0]);
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Maps each DAO type to the converter classes it requires, which Room uses to check that
      // those converters were supplied.
      HashMap map = new HashMap();
      map.put(SettingsDao.class, SettingsDaoImpl.requiredConverters());
      map.put(BibleRepository.class, BibleDao.getRequiredClasses());
      return map;
   }

   @Override
   public SettingsDao settingsDao() {
      // Same lazy single-instance pattern as bibleRepository().
      if (this.settingsDao != null) {
         return this.settingsDao;
      }
      synchronized(this) {
         if (this.settingsDao == null) {
            this.settingsDao = new SettingsDaoImpl(this);
         }
         return this.settingsDao;
      }
   }
}
