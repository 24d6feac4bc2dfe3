package com.lormeria.vision.core_data.domain.persistence;

import androidx.room.InvalidationTracker;

import app.bible.BibleDao;
import app.bible.BibleRepository;
import bottombar.SettingsDao;
import bottombar.SettingsDaoImpl;

import j5.o0_2;
import j5.p_2;
import j5.r0_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.g_2;
import app.db.h_2;

public final class VisionDatabase_Impl extends VisionDatabase {
   public volatile BibleRepository bibleDao;
   public volatile SettingsDao settingsDao;

   @Override
   public BibleRepository bibleDao() {
      // The volatile field lets the unlocked read see a fully built DAO. The second check under
      // the lock keeps it to one instance per database.
      if (this.bibleDao != null) {
         return this.bibleDao;
      }
      synchronized(this) {
         if (this.bibleDao == null) {
            this.bibleDao = new BibleDao(this);
         }
         return this.bibleDao;
      }
   }

   @Override
   public InvalidationTracker g() {
      HashMap<String, String> tableNameMap = new HashMap<>(0);
      HashMap<String, Set<String>> viewTableMap = new HashMap<>(0);
      // These names must match the created tables, or changes to them will not be tracked.
      return new InvalidationTracker(this, tableNameMap, viewTableMap, "settings", "bible");
   }

   @Override
   public h_2 h(p_2 configuration) {
      // Each table created in a() must also be described in g(). Otherwise the check after opening
      // reports the table as mismatched.
      r0_2 openHelper = new r0_2(configuration, new r0_2.a_2(2) {
         @Override
         public void a(g_2 database) {
            database.I("CREATE TABLE IF NOT EXISTS `settings` (`identifier` TEXT NOT NULL, `type` TEXT, `sortOrder` INTEGER NOT NULL, `imageUrl` TEXT, `webViewUrl` TEXT, PRIMARY KEY(`identifier`))");
            database.I("CREATE INDEX IF NOT EXISTS `index_settings_sortOrder` ON `settings` (`sortOrder`)");
            database.I("CREATE TABLE IF NOT EXISTS `bible` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isOldTestament` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `bookOrder` INTEGER NOT NULL, `bookChapter` INTEGER NOT NULL, `onlineHtmlUrl` TEXT, `onlineAudioUrl` TEXT)");
            database.I("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The hash written here must equal the identity hash passed to the open helper below.
            // If the schema changes, both copies have to change together.
            database.I("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd9a3f5db1f6cebdbfffbc77b42e70198')");
         }

         @Override
         public void b(g_2 database) {
            // Both tables are dropped before the callbacks run, so callbacks see an empty schema.
            database.I("DROP TABLE IF EXISTS `settings`");
            database.I("DROP TABLE IF EXISTS `bible`");
            if (VisionDatabase_Impl.this.h != null) {
               int count = VisionDatabase_Impl.this.h.size();

               for(int i = 0; i < count; ++i) {
                  ((o0_2.b_2)VisionDatabase_Impl.this.h.get(i)).b(database);
               }
            }

         }

         @Override
         public void c(g_2 database) {
            if (VisionDatabase_Impl.this.h != null) {
               int count = VisionDatabase_Impl.this.h.size();

               for(int i = 0; i < count; ++i) {
                  ((o0_2.b_2)VisionDatabase_Impl.this.h.get(i)).a(database);
               }
            }

         }

         @Override
         public void d(g_2 database) {
            // The database is stored before x() and the open callbacks run, so code they trigger
            // can reach it.
            VisionDatabase_Impl.this.a = database;
            VisionDatabase_Impl.this.x(database);
            if (VisionDatabase_Impl.this.h != null) {
               int count = VisionDatabase_Impl.this.h.size();

               for(int i = 0; i < count; ++i) {
                  ((o0_2.b_2)VisionDatabase_Impl.this.h.get(i)).c(database);
               }
            }

         }

         @Override
         public void e(g_2 database) {
         }

         @Override
         public void f(g_2 database) {
            l5.c_2.b(database);
         }

         @Override
         public r0_2.b_2 g(g_2 database) {
            // Tables are checked in order, and the first mismatch is returned. So bible is
            // examined only once settings matches. The primary-key positions (1 for identifier and
            // id, 0 elsewhere) and the NOT NULL flags mirror the CREATE statements in a().
            HashMap columns = new HashMap(5);
            columns.put("identifier", new l5.g_2.a_2("identifier", "TEXT", true, 1, (String)null, 1));
            columns.put("type", new l5.g_2.a_2("type", "TEXT", false, 0, (String)null, 1));
            columns.put("sortOrder", new l5.g_2.a_2("sortOrder", "INTEGER", true, 0, (String)null, 1));
            columns.put("imageUrl", new l5.g_2.a_2("imageUrl", "TEXT", false, 0, (String)null, 1));
            columns.put("webViewUrl", new l5.g_2.a_2("webViewUrl", "TEXT", false, 0, (String)null, 1));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(1);
            // This must describe the same index that a() creates on sortOrder, or validation of
            // settings fails.
            indices.add(new l5.g_2.d_2("index_settings_sortOrder", false, Arrays.asList("sortOrder"), Arrays.asList("ASC")));
            l5.g_2 expected = new l5.g_2("settings", columns, foreignKeys, indices);
            l5.g_2 found = l5.g_2.a(database, "settings");
            if (!expected.equals(found)) {
               return new r0_2.b_2(false, "settings(com.lormeria.bardeen.core.bottombar.SettingsEntity).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
            } else {
               columns = new HashMap(7);
               columns.put("id", new l5.g_2.a_2("id", "INTEGER", true, 1, (String)null, 1));
               columns.put("isOldTestament", new l5.g_2.a_2("isOldTestament", "INTEGER", true, 0, (String)null, 1));
               columns.put("bookName", new l5.g_2.a_2("bookName", "TEXT", true, 0, (String)null, 1));
               columns.put("bookOrder", new l5.g_2.a_2("bookOrder", "INTEGER", true, 0, (String)null, 1));
               columns.put("bookChapter", new l5.g_2.a_2("bookChapter", "INTEGER", true, 0, (String)null, 1));
               columns.put("onlineHtmlUrl", new l5.g_2.a_2("onlineHtmlUrl", "TEXT", false, 0, (String)null, 1));
               columns.put("onlineAudioUrl", new l5.g_2.a_2("onlineAudioUrl", "TEXT", false, 0, (String)null, 1));
               HashSet bibleForeignKeys = new HashSet(0);
               // bible is expected to have no indices or foreign keys. Any index added to its
               // CREATE statement must be listed here too.
               expected = new l5.g_2("bible", columns, bibleForeignKeys, new HashSet(0));
               found = l5.g_2.a(database, "bible");
               if (!expected.equals(found)) {
                  return new r0_2.b_2(false, "bible(com.lormeria.vision.core_data.domain.persistence.room.bible.BibleEntity).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
               } else {
                  return new r0_2.b_2(true, (String)null);
               }
            }
         }
      }, "d9a3f5db1f6cebdbfffbc77b42e70198", "6e85713c2ae75234a6fc307570a3d992");
      h_2.b_2 helperConfiguration = h_2.b_2.a(configuration.b).c(configuration.c).b(openHelper).a();
      return configuration.a.a(helperConfiguration);
   }

   @Override
   public List<k5.b_2> j(Map<Class<? extends k5.a_2>, k5.a_2> specs) {
      // No automatic migration steps are supplied.
      return Arrays.asList(new k5.b_2[0]);
   }

   @Override
   public Set<Class<? extends k5.a_2>> p() {
      return new HashSet<>();
   }

   @Override
   public Map<Class<?>, List<Class<?>>> q() {
      HashMap map = new HashMap();
      // Each DAO is mapped to the type converters it needs. BibleRepository needs none.
      map.put(SettingsDao.class, SettingsDaoImpl.requiredConverters());
      map.put(BibleRepository.class, BibleDao.emptyClassList());
      return map;
   }

   @Override
   public SettingsDao settingsDao() {
      // Same lazy single-instance pattern as bibleDao().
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
