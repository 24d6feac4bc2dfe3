/*
 * Concrete Room database for the video feature: it declares six tables, builds the SQLite open
 * helper that creates, drops, migrates and checks them at schema version 3, and hands out one DAO
 * instance per DAO interface. RoomOpenHelper drives the inner delegate: createAllTables runs on a
 * fresh database, dropAllTables on a destructive migration, onValidateSchema after tables are
 * created or migrated, and onOpen stores the connection and starts invalidation tracking. The six
 * table names recur in createAllTables, dropAllTables, onValidateSchema, clearAllTables and
 * createInvalidationTracker, so adding or renaming a table means editing all five together. Each
 * DAO accessor caches its object in a volatile field using double-checked locking on this.
 */
package com.lormeria.maxwell.feature.video.domain.persistence;

import androidx.room.InvalidationTracker;

import app.data.dao.ExploreSectionDao;
import app.data.dao.ShowProfileDaoImpl;
import app.data.dao.ShowSectionStore;
import app.data.dao.ShowVideoDao;
import app.data.dao.VideoDao;
import app.data.dao.VideoExploreSectionDao;
import app.data.dao.VideoFeaturedDao2;
import app.data.dao.VideoFeaturedDao;
import app.data.dao.ElteTorDao;
import app.data.dao.VideoShowSectionDao;
import app.data.dao.VideoShowSectionDaoImpl;
import app.data.dao.VideoTodayFeaturedDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import migration.VideoSyncMigration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDatabase_Impl extends VideoDatabase {
  // Cache for the ShowProfileDaoImpl that prepopulateDao builds; volatile so a thread reading it
  // non-null outside the lock sees a fully built object.
  public volatile ElteTorDao showProfileDao;

  // Cache for the ShowVideoDao built by assetDao.
  public volatile VideoDao showVideoDao;

  // Cache for the VideoShowSectionDaoImpl built by metadataDao.
  public volatile VideoShowSectionDao videoShowSectionDao;

  // Cache for the VideoFeaturedDao2 built by downloadDao.
  public volatile VideoFeaturedDao videoFeaturedDao;

  // Cache for the VideoTodayFeaturedDaoImpl built by settingsDao.
  public volatile ShowSectionStore videoTodayFeaturedDao;

  // Cache for the VideoExploreSectionDao built by cacheDao.
  public volatile ExploreSectionDao videoExploreShowSectionDao;

  // Builds the SQLite open helper that creates, drops and validates the schema (version 3).
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 3 is the schema version; the two hash strings passed after the delegate let
    // RoomOpenHelper check that the schema stored in the file matches the one this class expects.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Creates all tables and indices.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // showId is the only NOT NULL column here; every other show_profile column accepts null,
        // and onValidateSchema expects exactly that.
        db.execSQL("CREATE TABLE IF NOT EXISTS `show_profile` (`showId` INTEGER NOT NULL, `title` TEXT, `subtitle` TEXT, `description` TEXT, `heroImageUrl` TEXT, `imageUrl` TEXT, `airTimeStart` TEXT, `airTimeEnd` TEXT, `airTimeWeekDay` TEXT, `backgroundImageUrl` TEXT, PRIMARY KEY(`showId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `show_video` (`mediaId` TEXT NOT NULL, `type` TEXT NOT NULL, `showId` INTEGER, `mediaUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `preRollAdUrl` TEXT, `showName` TEXT NOT NULL, `durationSeconds` INTEGER NOT NULL, `broadcastTimeEpochSeconds` INTEGER, `broadcastTime` TEXT NOT NULL, `featuredLabelColor` TEXT NOT NULL, PRIMARY KEY(`mediaId`))");
        // Index names and columns must match the TableInfo.Index entries in onValidateSchema
        // exactly, or validation reports a mismatch on the next open.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_show_video_showId` ON `show_video` (`showId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_show_video_broadcastTimeEpochSeconds` ON `show_video` (`broadcastTimeEpochSeconds`)");
        // The composite key allows one row per title within a region; the DEFAULT 0 on sortOrder
        // is also expected as the string "0" in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_show_section` (`regionId` TEXT NOT NULL, `title` TEXT NOT NULL, `mediaIdsList` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`regionId`, `title`))");
        // With a four-column key, the same mediaId may appear several times as long as its title,
        // imageUrl or regionId differs.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_featured` (`mediaId` TEXT NOT NULL, `showId` INTEGER, `type` TEXT, `regionId` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `mediaUrl` TEXT NOT NULL, `preRollAdUrl` TEXT, `label` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `labelBackgroundColor` TEXT NOT NULL, PRIMARY KEY(`mediaId`, `title`, `imageUrl`, `regionId`))");
        // order is a SQL keyword, so the backticks are needed for this column name to parse.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_today_featured` (`regionId` TEXT NOT NULL, `mediaId` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`regionId`, `mediaId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_video_today_featured_order` ON `video_today_featured` (`order`)");
        // type is both the primary key and separately indexed; the extra index is listed in
        // validation too, so both must be kept or removed together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_explore_show_section` (`type` TEXT NOT NULL, `title` TEXT NOT NULL, `showIdList` TEXT NOT NULL, PRIMARY KEY(`type`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_video_explore_show_section_type` ON `video_explore_show_section` (`type`)");
        // room_master_table is a single row with id 42 holding the schema identity hash, and it
        // must equal the first hash passed to RoomOpenHelper below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eed7bbec396dacc3e2579b773cd54b00')");
      }

      // Drops all tables and notifies the registered callbacks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the six entity tables are dropped; room_master_table stays and is rewritten when
        // createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `show_profile`");
        db.execSQL("DROP TABLE IF EXISTS `show_video`");
        db.execSQL("DROP TABLE IF EXISTS `video_show_section`");
        db.execSQL("DROP TABLE IF EXISTS `video_featured`");
        db.execSQL("DROP TABLE IF EXISTS `video_today_featured`");
        db.execSQL("DROP TABLE IF EXISTS `video_explore_show_section`");
        // The callback list may be null when none were registered, so each callback loop checks it
        // first.
        if (VideoDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = VideoDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            VideoDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables, so callbacks can already insert into the new tables.
        if (VideoDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = VideoDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            VideoDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Keeps the opened database, sets up invalidation tracking and notifies the callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored before internalInitInvalidationTracker runs, so the tracker and
        // the callbacks notified next work on this same open database.
        VideoDatabase_Impl.this.mDatabase = db;
        VideoDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (VideoDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = VideoDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            VideoDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // No work is needed before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers left in the database once migrations finish.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares each table found in the database with the schema expected by its entity.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // TableInfo.Column takes the column name, declared type, not-null flag, 1-based position
        // in the primary key (0 when not part of it), default value as text, and a creation
        // marker; for example showId is INTEGER, not null, key position 1.
        final HashMap<String, TableInfo.Column> _columnsShowProfile = new HashMap<String, TableInfo.Column>(10);
        _columnsShowProfile.put("showId", new TableInfo.Column("showId", "INTEGER", true, 1, null, 1));
        _columnsShowProfile.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsShowProfile.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsShowProfile.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsShowProfile.put("heroImageUrl", new TableInfo.Column("heroImageUrl", "TEXT", false, 0, null, 1));
        _columnsShowProfile.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsShowProfile.put("airTimeStart", new TableInfo.Column("airTimeStart", "TEXT", false, 0, null, 1));
        _columnsShowProfile.put("airTimeEnd", new TableInfo.Column("airTimeEnd", "TEXT", false, 0, null, 1));
        _columnsShowProfile.put("airTimeWeekDay", new TableInfo.Column("airTimeWeekDay", "TEXT", false, 0, null, 1));
        _columnsShowProfile.put("backgroundImageUrl", new TableInfo.Column("backgroundImageUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShowProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowProfile = new TableInfo("show_profile", _columnsShowProfile, _foreignKeysShowProfile, _indicesShowProfile);
        // TableInfo.read describes the table as it exists in the file; the first table that
        // differs returns a failure with expected and found text, and the tables after it are not
        // checked.
        final TableInfo _existingShowProfile = TableInfo.read(db, "show_profile");
        if (! _infoShowProfile.equals(_existingShowProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "show_profile(com.lormeria.maxwell.feature.video.domain.persistence.entity.ElteTor).\n"
                  + " Expected:\n" + _infoShowProfile + "\n"
                  + " Found:\n" + _existingShowProfile);
        }
        final HashMap<String, TableInfo.Column> _columnsShowVideo = new HashMap<String, TableInfo.Column>(12);
        _columnsShowVideo.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 1, null, 1));
        _columnsShowVideo.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsShowVideo.put("showId", new TableInfo.Column("showId", "INTEGER", false, 0, null, 1));
        _columnsShowVideo.put("mediaUrl", new TableInfo.Column("mediaUrl", "TEXT", true, 0, null, 1));
        _columnsShowVideo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsShowVideo.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsShowVideo.put("preRollAdUrl", new TableInfo.Column("preRollAdUrl", "TEXT", false, 0, null, 1));
        _columnsShowVideo.put("showName", new TableInfo.Column("showName", "TEXT", true, 0, null, 1));
        _columnsShowVideo.put("durationSeconds", new TableInfo.Column("durationSeconds", "INTEGER", true, 0, null, 1));
        _columnsShowVideo.put("broadcastTimeEpochSeconds", new TableInfo.Column("broadcastTimeEpochSeconds", "INTEGER", false, 0, null, 1));
        _columnsShowVideo.put("broadcastTime", new TableInfo.Column("broadcastTime", "TEXT", true, 0, null, 1));
        _columnsShowVideo.put("featuredLabelColor", new TableInfo.Column("featuredLabelColor", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowVideo = new HashSet<TableInfo.ForeignKey>(0);
        // The index set must hold exactly the indices created above; for show_video that is two,
        // showId and broadcastTimeEpochSeconds, both ascending and not unique.
        final HashSet<TableInfo.Index> _indicesShowVideo = new HashSet<TableInfo.Index>(2);
        _indicesShowVideo.add(new TableInfo.Index("index_show_video_showId", false, Arrays.asList("showId"), Arrays.asList("ASC")));
        _indicesShowVideo.add(new TableInfo.Index("index_show_video_broadcastTimeEpochSeconds", false, Arrays.asList("broadcastTimeEpochSeconds"), Arrays.asList("ASC")));
        final TableInfo _infoShowVideo = new TableInfo("show_video", _columnsShowVideo, _foreignKeysShowVideo, _indicesShowVideo);
        final TableInfo _existingShowVideo = TableInfo.read(db, "show_video");
        if (! _infoShowVideo.equals(_existingShowVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "show_video(com.lormeria.maxwell.feature.video.domain.persistence.entity.ShowVideo).\n"
                  + " Expected:\n" + _infoShowVideo + "\n"
                  + " Found:\n" + _existingShowVideo);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoShowSection = new HashMap<String, TableInfo.Column>(4);
        _columnsVideoShowSection.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 1, null, 1));
        _columnsVideoShowSection.put("title", new TableInfo.Column("title", "TEXT", true, 2, null, 1));
        _columnsVideoShowSection.put("mediaIdsList", new TableInfo.Column("mediaIdsList", "TEXT", true, 0, null, 1));
        // The default is compared as the text "0" to match DEFAULT 0 in the CREATE statement;
        // changing one without the other fails validation.
        _columnsVideoShowSection.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoShowSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoShowSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoShowSection = new TableInfo("video_show_section", _columnsVideoShowSection, _foreignKeysVideoShowSection, _indicesVideoShowSection);
        final TableInfo _existingVideoShowSection = TableInfo.read(db, "video_show_section");
        if (! _infoVideoShowSection.equals(_existingVideoShowSection)) {
          return new RoomOpenHelper.ValidationResult(false, "video_show_section(com.lormeria.maxwell.feature.video.domain.persistence.entity.VideoShowSection).\n"
                  + " Expected:\n" + _infoVideoShowSection + "\n"
                  + " Found:\n" + _existingVideoShowSection);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoFeatured = new HashMap<String, TableInfo.Column>(13);
        // Key positions mirror PRIMARY KEY(mediaId, title, imageUrl, regionId): mediaId 1, title
        // 2, imageUrl 3, regionId 4, as given in the calls below.
        _columnsVideoFeatured.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 1, null, 1));
        _columnsVideoFeatured.put("showId", new TableInfo.Column("showId", "INTEGER", false, 0, null, 1));
        _columnsVideoFeatured.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsVideoFeatured.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 4, null, 1));
        _columnsVideoFeatured.put("title", new TableInfo.Column("title", "TEXT", true, 2, null, 1));
        _columnsVideoFeatured.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, 1));
        _columnsVideoFeatured.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 3, null, 1));
        _columnsVideoFeatured.put("mediaUrl", new TableInfo.Column("mediaUrl", "TEXT", true, 0, null, 1));
        _columnsVideoFeatured.put("preRollAdUrl", new TableInfo.Column("preRollAdUrl", "TEXT", false, 0, null, 1));
        _columnsVideoFeatured.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsVideoFeatured.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        _columnsVideoFeatured.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
        _columnsVideoFeatured.put("labelBackgroundColor", new TableInfo.Column("labelBackgroundColor", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoFeatured = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoFeatured = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoFeatured = new TableInfo("video_featured", _columnsVideoFeatured, _foreignKeysVideoFeatured, _indicesVideoFeatured);
        final TableInfo _existingVideoFeatured = TableInfo.read(db, "video_featured");
        if (! _infoVideoFeatured.equals(_existingVideoFeatured)) {
          return new RoomOpenHelper.ValidationResult(false, "video_featured(com.lormeria.maxwell.feature.video.domain.persistence.entity.VideoFeatured).\n"
                  + " Expected:\n" + _infoVideoFeatured + "\n"
                  + " Found:\n" + _existingVideoFeatured);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoTodayFeatured = new HashMap<String, TableInfo.Column>(3);
        _columnsVideoTodayFeatured.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 1, null, 1));
        _columnsVideoTodayFeatured.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 2, null, 1));
        // order is not part of the key (position 0) but has its own ascending index, declared just
        // below.
        _columnsVideoTodayFeatured.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoTodayFeatured = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoTodayFeatured = new HashSet<TableInfo.Index>(1);
        _indicesVideoTodayFeatured.add(new TableInfo.Index("index_video_today_featured_order", false, Arrays.asList("order"), Arrays.asList("ASC")));
        final TableInfo _infoVideoTodayFeatured = new TableInfo("video_today_featured", _columnsVideoTodayFeatured, _foreignKeysVideoTodayFeatured, _indicesVideoTodayFeatured);
        final TableInfo _existingVideoTodayFeatured = TableInfo.read(db, "video_today_featured");
        if (! _infoVideoTodayFeatured.equals(_existingVideoTodayFeatured)) {
          return new RoomOpenHelper.ValidationResult(false, "video_today_featured(com.lormeria.maxwell.feature.video.domain.persistence.entity.VideoTodayFeatured).\n"
                  + " Expected:\n" + _infoVideoTodayFeatured + "\n"
                  + " Found:\n" + _existingVideoTodayFeatured);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoExploreShowSection = new HashMap<String, TableInfo.Column>(3);
        _columnsVideoExploreShowSection.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
        _columnsVideoExploreShowSection.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsVideoExploreShowSection.put("showIdList", new TableInfo.Column("showIdList", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoExploreShowSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoExploreShowSection = new HashSet<TableInfo.Index>(1);
        _indicesVideoExploreShowSection.add(new TableInfo.Index("index_video_explore_show_section_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
        final TableInfo _infoVideoExploreShowSection = new TableInfo("video_explore_show_section", _columnsVideoExploreShowSection, _foreignKeysVideoExploreShowSection, _indicesVideoExploreShowSection);
        final TableInfo _existingVideoExploreShowSection = TableInfo.read(db, "video_explore_show_section");
        if (! _infoVideoExploreShowSection.equals(_existingVideoExploreShowSection)) {
          return new RoomOpenHelper.ValidationResult(false, "video_explore_show_section(com.lormeria.maxwell.feature.video.domain.persistence.entity.VideoExploreShowSection).\n"
                  + " Expected:\n" + _infoVideoExploreShowSection + "\n"
                  + " Found:\n" + _existingVideoExploreShowSection);
        }
        // Reached only when all six tables matched their expected description.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "eed7bbec396dacc3e2579b773cd54b00", "90293a40ae97c3b6d033db50ae5ff931");
    // RoomOpenHelper is set as the callback, so create, upgrade and open events from SQLite reach
    // the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The actual helper comes from the factory in the configuration; this method only supplies its
    // settings.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tracks changes to all tables of this database.
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so they commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `show_profile`");
      _db.execSQL("DELETE FROM `show_video`");
      _db.execSQL("DELETE FROM `video_show_section`");
      _db.execSQL("DELETE FROM `video_featured`");
      _db.execSQL("DELETE FROM `video_today_featured`");
      _db.execSQL("DELETE FROM `video_explore_show_section`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so a failed delete rolls back instead of leaving the
      // transaction open.
      super.endTransaction();
      // A full WAL checkpoint copies pending changes into the main database file; the returned
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so when the caller holds an outer transaction
      // the space is not reclaimed here.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps stay empty; the six names passed must
    // match the real table names for change notifications to fire.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "show_profile","show_video","video_show_section","video_featured","video_today_featured","video_explore_show_section");
  }

  @Override
  public ShowSectionStore settingsDao() {
    // Fast path without the lock once the instance exists; the second null check inside the lock
    // makes sure racing threads build only one VideoTodayFeaturedDaoImpl.
    if (videoTodayFeaturedDao != null) {
      return videoTodayFeaturedDao;
    } else {
      synchronized(this) {
        if(videoTodayFeaturedDao == null) {
          videoTodayFeaturedDao = new VideoTodayFeaturedDaoImpl(this);
        }
        return videoTodayFeaturedDao;
      }
    }
  }

  @Override
  public ExploreSectionDao cacheDao() {
    // Same double-checked locking as settingsDao, building one VideoExploreSectionDao on first
    // use.
    if (videoExploreShowSectionDao != null) {
      return videoExploreShowSectionDao;
    } else {
      synchronized(this) {
        if(videoExploreShowSectionDao == null) {
          videoExploreShowSectionDao = new VideoExploreSectionDao(this);
        }
        return videoExploreShowSectionDao;
      }
    }
  }

  @Override
  public VideoShowSectionDao metadataDao() {
    // Same double-checked locking, building one VideoShowSectionDaoImpl on first use.
    if (videoShowSectionDao != null) {
      return videoShowSectionDao;
    } else {
      synchronized(this) {
        if(videoShowSectionDao == null) {
          videoShowSectionDao = new VideoShowSectionDaoImpl(this);
        }
        return videoShowSectionDao;
      }
    }
  }

  @Override
  public VideoFeaturedDao downloadDao() {
    // Same double-checked locking, building one VideoFeaturedDao2 on first use.
    if (videoFeaturedDao != null) {
      return videoFeaturedDao;
    } else {
      synchronized(this) {
        if(videoFeaturedDao == null) {
          videoFeaturedDao = new VideoFeaturedDao2(this);
        }
        return videoFeaturedDao;
      }
    }
  }

  @Override
  public VideoDao assetDao() {
    // Same double-checked locking, building one ShowVideoDao on first use.
    if (showVideoDao != null) {
      return showVideoDao;
    } else {
      synchronized(this) {
        if(showVideoDao == null) {
          showVideoDao = new ShowVideoDao(this);
        }
        return showVideoDao;
      }
    }
  }

  @Override
  public ElteTorDao prepopulateDao() {
    // Same double-checked locking, building one ShowProfileDaoImpl on first use.
    if (showProfileDao != null) {
      return showProfileDao;
    } else {
      synchronized(this) {
        if(showProfileDao == null) {
          showProfileDao = new ShowProfileDaoImpl(this);
        }
        return showProfileDao;
      }
    }
  }

  // Auto migrations of this database.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The specs map is not consulted; each call returns a new single-element list holding a fresh
    // VideoSyncMigration.
    return Arrays.asList(new VideoSyncMigration());
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set means the database builder need not be given any AutoMigrationSpec instance.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Type converters required by each DAO.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys are the DAO interfaces and values come from a static method on each implementation,
    // letting the base class check that every converter those DAOs need has been supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ElteTorDao.class, ShowProfileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VideoDao.class, ShowVideoDao.getDependencies());
    _typeConvertersMap.put(VideoShowSectionDao.class, VideoShowSectionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VideoFeaturedDao.class, VideoFeaturedDao2.getRequiredConverters());
    _typeConvertersMap.put(ExploreSectionDao.class, VideoExploreSectionDao.getRequiredConverters());
    _typeConvertersMap.put(ShowSectionStore.class, VideoTodayFeaturedDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
