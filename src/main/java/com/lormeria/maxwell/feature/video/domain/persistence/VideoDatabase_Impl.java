package com.lormeria.maxwell.feature.video.domain.persistence;

import androidx.room.InvalidationTracker;

import app.data.dao.ExploreSectionDao;
import app.data.dao.ShowProfileDaoImpl;
import app.data.dao.ShowSectionStore;
import app.data.dao.ShowVideoDao;
import app.data.dao.VideoDao;
import app.data.dao.VideoExploreSectionDao;
import app.data.dao.VideoFeaturedDao;
import dao.VideoFeaturedDaoImpl;
import app.data.dao.ElteTorDao;
import app.data.dao.VideoShowSectionDao;
import app.data.dao.VideoShowSectionDaoImpl;
import app.data.dao.VideoTodayFeaturedDaoImpl;
import j5.p_2;
import j5.r0_2;
import migration.VideoSyncMigration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDatabase_Impl extends VideoDatabase {
  // Fields are volatile so the unlocked read in each getter sees a fully built DAO that another
  // thread published.
  public volatile ElteTorDao showProfileDao;

  public volatile VideoDao showVideoDao;

  public volatile VideoShowSectionDao videoShowSectionDao;

  public volatile VideoFeaturedDao videoFeaturedDao;

  public volatile ShowSectionStore videoTodayFeaturedDao;

  public volatile ExploreSectionDao videoExploreShowSectionDao;

  // Builds the SQLite open helper that creates, drops and validates the schema (version 3).
  @Override
  public n5.h_2 h(p_2 configuration) {
    // Schema version 3 and the two hash strings passed after this callback must all change
    // together with any table, column or index edit. The first hash must equal the identity hash
    // written into room_master_table when the tables are created.
    final r0_2 _openHelper = new r0_2(configuration, new r0_2.a_2(3) {
      // Creates all tables and indices.
      @Override
      public void a(n5.g_2 db) {
        // IF NOT EXISTS lets these statements run again on a database that already has some of the
        // tables, without failing.
        app.text.I("CREATE TABLE IF NOT EXISTS `show_profile` (`showId` INTEGER NOT NULL, `title` TEXT, `subtitle` TEXT, `description` TEXT, `heroImageUrl` TEXT, `imageUrl` TEXT, `airTimeStart` TEXT, `airTimeEnd` TEXT, `airTimeWeekDay` TEXT, `backgroundImageUrl` TEXT, PRIMARY KEY(`showId`))");
        app.text.I("CREATE TABLE IF NOT EXISTS `show_video` (`mediaId` TEXT NOT NULL, `type` TEXT NOT NULL, `showId` INTEGER, `mediaUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `preRollAdUrl` TEXT, `showName` TEXT NOT NULL, `durationSeconds` INTEGER NOT NULL, `broadcastTimeEpochSeconds` INTEGER, `broadcastTime` TEXT NOT NULL, `featuredLabelColor` TEXT NOT NULL, PRIMARY KEY(`mediaId`))");
        app.text.I("CREATE INDEX IF NOT EXISTS `index_show_video_showId` ON `show_video` (`showId`)");
        app.text.I("CREATE INDEX IF NOT EXISTS `index_show_video_broadcastTimeEpochSeconds` ON `show_video` (`broadcastTimeEpochSeconds`)");
        app.text.I("CREATE TABLE IF NOT EXISTS `video_show_section` (`regionId` TEXT NOT NULL, `title` TEXT NOT NULL, `mediaIdsList` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`regionId`, `title`))");
        // The key spans four columns, so one mediaId may have several rows that differ in title,
        // image or region.
        app.text.I("CREATE TABLE IF NOT EXISTS `video_featured` (`mediaId` TEXT NOT NULL, `showId` INTEGER, `type` TEXT, `regionId` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `mediaUrl` TEXT NOT NULL, `preRollAdUrl` TEXT, `label` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `labelBackgroundColor` TEXT NOT NULL, PRIMARY KEY(`mediaId`, `title`, `imageUrl`, `regionId`))");
        // order is backquoted because ORDER is an SQL keyword, as END is for the end column of
        // video_featured.
        app.text.I("CREATE TABLE IF NOT EXISTS `video_today_featured` (`regionId` TEXT NOT NULL, `mediaId` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`regionId`, `mediaId`))");
        app.text.I("CREATE INDEX IF NOT EXISTS `index_video_today_featured_order` ON `video_today_featured` (`order`)");
        app.text.I("CREATE TABLE IF NOT EXISTS `video_explore_show_section` (`type` TEXT NOT NULL, `title` TEXT NOT NULL, `showIdList` TEXT NOT NULL, PRIMARY KEY(`type`))");
        // type is already the primary key, yet validation also expects this separate index.
        // Dropping it means removing it from both places.
        app.text.I("CREATE INDEX IF NOT EXISTS `index_video_explore_show_section_type` ON `video_explore_show_section` (`type`)");
        app.text.I("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one row, so recreating the schema
        // overwrites the stored hash instead of adding a second row.
        app.text.I("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eed7bbec396dacc3e2579b773cd54b00')");
      }

      // Drops all tables and notifies the registered callbacks.
      @Override
      public void b(n5.g_2 db) {
        // No foreign keys link these tables, so they can be dropped in any order.
        app.text.I("DROP TABLE IF EXISTS `show_profile`");
        app.text.I("DROP TABLE IF EXISTS `show_video`");
        app.text.I("DROP TABLE IF EXISTS `video_show_section`");
        app.text.I("DROP TABLE IF EXISTS `video_featured`");
        app.text.I("DROP TABLE IF EXISTS `video_today_featured`");
        app.text.I("DROP TABLE IF EXISTS `video_explore_show_section`");
        if (VideoDatabase_Impl.this.h != null) {
          // The size is read once before the loop, so entries added during the callbacks are not
          // called this time.
          for (int _i = 0, _size = VideoDatabase_Impl.this.h.size(); _i < _size; _i++) {
            VideoDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(n5.g_2 db) {
        if (VideoDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = VideoDatabase_Impl.this.h.size(); _i < _size; _i++) {
            VideoDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      // Keeps the opened database, sets up invalidation tracking and notifies the callbacks.
      @Override
      public void d(n5.g_2 db) {
        // The opened database is stored before any callback runs.
        VideoDatabase_Impl.this.a = db;
        VideoDatabase_Impl.this.x(db);
        if (VideoDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = VideoDatabase_Impl.this.h.size(); _i < _size; _i++) {
            VideoDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(n5.g_2 db) {
      }

      @Override
      public void f(n5.g_2 db) {
        l5.c_2.b(db);
      }

      // Compares each table found in the database with the schema expected by its entity.
      @Override
      public r0_2.b_2 g(n5.g_2 db) {
        // Capacity matches the ten columns of show_profile.
        final HashMap<String, l5.g_2.a_2> _columnsShowProfile = new HashMap<String, l5.g_2.a_2>(10);
        // In each column entry the boolean is true for NOT NULL, and the number is the column's
        // place in the primary key, 0 when it is not part of the key. Both must agree with the
        // CREATE statement above.
        _columnsShowProfile.put("showId", new l5.g_2.a_2("showId", "INTEGER", true, 1, null, 1));
        _columnsShowProfile.put("title", new l5.g_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsShowProfile.put("subtitle", new l5.g_2.a_2("subtitle", "TEXT", false, 0, null, 1));
        _columnsShowProfile.put("description", new l5.g_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsShowProfile.put("heroImageUrl", new l5.g_2.a_2("heroImageUrl", "TEXT", false, 0, null, 1));
        _columnsShowProfile.put("imageUrl", new l5.g_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        _columnsShowProfile.put("airTimeStart", new l5.g_2.a_2("airTimeStart", "TEXT", false, 0, null, 1));
        _columnsShowProfile.put("airTimeEnd", new l5.g_2.a_2("airTimeEnd", "TEXT", false, 0, null, 1));
        _columnsShowProfile.put("airTimeWeekDay", new l5.g_2.a_2("airTimeWeekDay", "TEXT", false, 0, null, 1));
        _columnsShowProfile.put("backgroundImageUrl", new l5.g_2.a_2("backgroundImageUrl", "TEXT", false, 0, null, 1));
        final HashSet<l5.g_2.b_2> _foreignKeysShowProfile = new HashSet<l5.g_2.b_2>(0);
        final HashSet<l5.g_2.d_2> _indicesShowProfile = new HashSet<l5.g_2.d_2>(0);
        final l5.g_2 _infoShowProfile = new l5.g_2("show_profile", _columnsShowProfile, _foreignKeysShowProfile, _indicesShowProfile);
        final l5.g_2 _existingShowProfile = l5.g_2.a(db, "show_profile");
        // Validation stops at the first table that differs, so later tables are not compared once
        // one fails. The message names the entity class and prints both layouts, which shows which
        // column or index differs.
        if (! _infoShowProfile.equals(_existingShowProfile)) {
          return new r0_2.b_2(false, "show_profile(com.lormeria.maxwell.feature.video.domain.persistence.entity.ElteTor).\n"
                  + " Expected:\n" + _infoShowProfile + "\n"
                  + " Found:\n" + _existingShowProfile);
        }
        final HashMap<String, l5.g_2.a_2> _columnsShowVideo = new HashMap<String, l5.g_2.a_2>(12);
        _columnsShowVideo.put("mediaId", new l5.g_2.a_2("mediaId", "TEXT", true, 1, null, 1));
        _columnsShowVideo.put("type", new l5.g_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsShowVideo.put("showId", new l5.g_2.a_2("showId", "INTEGER", false, 0, null, 1));
        _columnsShowVideo.put("mediaUrl", new l5.g_2.a_2("mediaUrl", "TEXT", true, 0, null, 1));
        _columnsShowVideo.put("title", new l5.g_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsShowVideo.put("imageUrl", new l5.g_2.a_2("imageUrl", "TEXT", true, 0, null, 1));
        _columnsShowVideo.put("preRollAdUrl", new l5.g_2.a_2("preRollAdUrl", "TEXT", false, 0, null, 1));
        _columnsShowVideo.put("showName", new l5.g_2.a_2("showName", "TEXT", true, 0, null, 1));
        _columnsShowVideo.put("durationSeconds", new l5.g_2.a_2("durationSeconds", "INTEGER", true, 0, null, 1));
        _columnsShowVideo.put("broadcastTimeEpochSeconds", new l5.g_2.a_2("broadcastTimeEpochSeconds", "INTEGER", false, 0, null, 1));
        _columnsShowVideo.put("broadcastTime", new l5.g_2.a_2("broadcastTime", "TEXT", true, 0, null, 1));
        _columnsShowVideo.put("featuredLabelColor", new l5.g_2.a_2("featuredLabelColor", "TEXT", true, 0, null, 1));
        final HashSet<l5.g_2.b_2> _foreignKeysShowVideo = new HashSet<l5.g_2.b_2>(0);
        // The index set must name exactly the indices created for the table, with their columns
        // and ASC order, or validation fails.
        final HashSet<l5.g_2.d_2> _indicesShowVideo = new HashSet<l5.g_2.d_2>(2);
        _indicesShowVideo.add(new l5.g_2.d_2("index_show_video_showId", false, Arrays.asList("showId"), Arrays.asList("ASC")));
        _indicesShowVideo.add(new l5.g_2.d_2("index_show_video_broadcastTimeEpochSeconds", false, Arrays.asList("broadcastTimeEpochSeconds"), Arrays.asList("ASC")));
        final l5.g_2 _infoShowVideo = new l5.g_2("show_video", _columnsShowVideo, _foreignKeysShowVideo, _indicesShowVideo);
        final l5.g_2 _existingShowVideo = l5.g_2.a(db, "show_video");
        if (! _infoShowVideo.equals(_existingShowVideo)) {
          return new r0_2.b_2(false, "show_video(com.lormeria.maxwell.feature.video.domain.persistence.entity.ShowVideo).\n"
                  + " Expected:\n" + _infoShowVideo + "\n"
                  + " Found:\n" + _existingShowVideo);
        }
        final HashMap<String, l5.g_2.a_2> _columnsVideoShowSection = new HashMap<String, l5.g_2.a_2>(4);
        _columnsVideoShowSection.put("regionId", new l5.g_2.a_2("regionId", "TEXT", true, 1, null, 1));
        _columnsVideoShowSection.put("title", new l5.g_2.a_2("title", "TEXT", true, 2, null, 1));
        _columnsVideoShowSection.put("mediaIdsList", new l5.g_2.a_2("mediaIdsList", "TEXT", true, 0, null, 1));
        // The default is compared as text, so "0" here has to match DEFAULT 0 in the CREATE
        // statement. A different default in either place fails validation.
        _columnsVideoShowSection.put("sortOrder", new l5.g_2.a_2("sortOrder", "INTEGER", true, 0, "0", 1));
        final HashSet<l5.g_2.b_2> _foreignKeysVideoShowSection = new HashSet<l5.g_2.b_2>(0);
        final HashSet<l5.g_2.d_2> _indicesVideoShowSection = new HashSet<l5.g_2.d_2>(0);
        final l5.g_2 _infoVideoShowSection = new l5.g_2("video_show_section", _columnsVideoShowSection, _foreignKeysVideoShowSection, _indicesVideoShowSection);
        final l5.g_2 _existingVideoShowSection = l5.g_2.a(db, "video_show_section");
        if (! _infoVideoShowSection.equals(_existingVideoShowSection)) {
          return new r0_2.b_2(false, "video_show_section(com.lormeria.maxwell.feature.video.domain.persistence.entity.VideoShowSection).\n"
                  + " Expected:\n" + _infoVideoShowSection + "\n"
                  + " Found:\n" + _existingVideoShowSection);
        }
        final HashMap<String, l5.g_2.a_2> _columnsVideoFeatured = new HashMap<String, l5.g_2.a_2>(13);
        _columnsVideoFeatured.put("mediaId", new l5.g_2.a_2("mediaId", "TEXT", true, 1, null, 1));
        _columnsVideoFeatured.put("showId", new l5.g_2.a_2("showId", "INTEGER", false, 0, null, 1));
        _columnsVideoFeatured.put("type", new l5.g_2.a_2("type", "TEXT", false, 0, null, 1));
        // regionId is fourth in the key because the PRIMARY KEY clause lists mediaId, title,
        // imageUrl, regionId, whatever the column order in the table.
        _columnsVideoFeatured.put("regionId", new l5.g_2.a_2("regionId", "TEXT", true, 4, null, 1));
        _columnsVideoFeatured.put("title", new l5.g_2.a_2("title", "TEXT", true, 2, null, 1));
        _columnsVideoFeatured.put("subtitle", new l5.g_2.a_2("subtitle", "TEXT", true, 0, null, 1));
        _columnsVideoFeatured.put("imageUrl", new l5.g_2.a_2("imageUrl", "TEXT", true, 3, null, 1));
        _columnsVideoFeatured.put("mediaUrl", new l5.g_2.a_2("mediaUrl", "TEXT", true, 0, null, 1));
        _columnsVideoFeatured.put("preRollAdUrl", new l5.g_2.a_2("preRollAdUrl", "TEXT", false, 0, null, 1));
        _columnsVideoFeatured.put("label", new l5.g_2.a_2("label", "TEXT", true, 0, null, 1));
        _columnsVideoFeatured.put("start", new l5.g_2.a_2("start", "INTEGER", true, 0, null, 1));
        _columnsVideoFeatured.put("end", new l5.g_2.a_2("end", "INTEGER", true, 0, null, 1));
        _columnsVideoFeatured.put("labelBackgroundColor", new l5.g_2.a_2("labelBackgroundColor", "TEXT", true, 0, null, 1));
        final HashSet<l5.g_2.b_2> _foreignKeysVideoFeatured = new HashSet<l5.g_2.b_2>(0);
        final HashSet<l5.g_2.d_2> _indicesVideoFeatured = new HashSet<l5.g_2.d_2>(0);
        final l5.g_2 _infoVideoFeatured = new l5.g_2("video_featured", _columnsVideoFeatured, _foreignKeysVideoFeatured, _indicesVideoFeatured);
        final l5.g_2 _existingVideoFeatured = l5.g_2.a(db, "video_featured");
        if (! _infoVideoFeatured.equals(_existingVideoFeatured)) {
          return new r0_2.b_2(false, "video_featured(com.lormeria.maxwell.feature.video.domain.persistence.entity.VideoFeatured).\n"
                  + " Expected:\n" + _infoVideoFeatured + "\n"
                  + " Found:\n" + _existingVideoFeatured);
        }
        final HashMap<String, l5.g_2.a_2> _columnsVideoTodayFeatured = new HashMap<String, l5.g_2.a_2>(3);
        _columnsVideoTodayFeatured.put("regionId", new l5.g_2.a_2("regionId", "TEXT", true, 1, null, 1));
        _columnsVideoTodayFeatured.put("mediaId", new l5.g_2.a_2("mediaId", "TEXT", true, 2, null, 1));
        _columnsVideoTodayFeatured.put("order", new l5.g_2.a_2("order", "INTEGER", true, 0, null, 1));
        final HashSet<l5.g_2.b_2> _foreignKeysVideoTodayFeatured = new HashSet<l5.g_2.b_2>(0);
        final HashSet<l5.g_2.d_2> _indicesVideoTodayFeatured = new HashSet<l5.g_2.d_2>(1);
        _indicesVideoTodayFeatured.add(new l5.g_2.d_2("index_video_today_featured_order", false, Arrays.asList("order"), Arrays.asList("ASC")));
        final l5.g_2 _infoVideoTodayFeatured = new l5.g_2("video_today_featured", _columnsVideoTodayFeatured, _foreignKeysVideoTodayFeatured, _indicesVideoTodayFeatured);
        final l5.g_2 _existingVideoTodayFeatured = l5.g_2.a(db, "video_today_featured");
        if (! _infoVideoTodayFeatured.equals(_existingVideoTodayFeatured)) {
          return new r0_2.b_2(false, "video_today_featured(com.lormeria.maxwell.feature.video.domain.persistence.entity.VideoTodayFeatured).\n"
                  + " Expected:\n" + _infoVideoTodayFeatured + "\n"
                  + " Found:\n" + _existingVideoTodayFeatured);
        }
        final HashMap<String, l5.g_2.a_2> _columnsVideoExploreShowSection = new HashMap<String, l5.g_2.a_2>(3);
        _columnsVideoExploreShowSection.put("type", new l5.g_2.a_2("type", "TEXT", true, 1, null, 1));
        _columnsVideoExploreShowSection.put("title", new l5.g_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsVideoExploreShowSection.put("showIdList", new l5.g_2.a_2("showIdList", "TEXT", true, 0, null, 1));
        final HashSet<l5.g_2.b_2> _foreignKeysVideoExploreShowSection = new HashSet<l5.g_2.b_2>(0);
        final HashSet<l5.g_2.d_2> _indicesVideoExploreShowSection = new HashSet<l5.g_2.d_2>(1);
        _indicesVideoExploreShowSection.add(new l5.g_2.d_2("index_video_explore_show_section_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
        final l5.g_2 _infoVideoExploreShowSection = new l5.g_2("video_explore_show_section", _columnsVideoExploreShowSection, _foreignKeysVideoExploreShowSection, _indicesVideoExploreShowSection);
        final l5.g_2 _existingVideoExploreShowSection = l5.g_2.a(db, "video_explore_show_section");
        if (! _infoVideoExploreShowSection.equals(_existingVideoExploreShowSection)) {
          return new r0_2.b_2(false, "video_explore_show_section(com.lormeria.maxwell.feature.video.domain.persistence.entity.VideoExploreShowSection).\n"
                  + " Expected:\n" + _infoVideoExploreShowSection + "\n"
                  + " Found:\n" + _existingVideoExploreShowSection);
        }
        // Reached only when all six tables match.
        return new r0_2.b_2(true, null);
      }
    }, "eed7bbec396dacc3e2579b773cd54b00", "90293a40ae97c3b6d033db50ae5ff931");
    final n5.h_2.b_2 _sqliteConfig = n5.h_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openHelper)
        .a();
    final n5.h_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  // Tracks changes to all tables of this database.
  @Override
  public InvalidationTracker g() {
    // No shadow tables or views exist, so both maps are empty. A table left out of the name list
    // below would not notify observers when it changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "show_profile","show_video","video_show_section","video_featured","video_today_featured","video_explore_show_section");
  }

  @Override
  public ShowSectionStore settingsDao() {
    // Double-checked lazy creation: this first check skips the lock once the DAO exists, and the
    // second check inside the lock stops two threads from each building one.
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
    if (videoFeaturedDao != null) {
      return videoFeaturedDao;
    } else {
      synchronized(this) {
        if(videoFeaturedDao == null) {
          videoFeaturedDao = new VideoFeaturedDaoImpl(this);
        }
        return videoFeaturedDao;
      }
    }
  }

  @Override
  public VideoDao assetDao() {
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
  public List<k5.b_2> j(
      Map<Class<? extends k5.a_2>, k5.a_2> autoMigrationSpecs) {
    // A new migration instance is built on every call.
    return Arrays.asList(new VideoSyncMigration());
  }

  @Override
  public Set<Class<? extends k5.a_2>> p() {
    // An empty set means no auto-migration spec classes have to be supplied.
    final HashSet<Class<? extends k5.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends k5.a_2>>();
    return _autoMigrationSpecsSet;
  }

  // Type converters required by each DAO.
  @Override
  public Map<Class<?>, List<Class<?>>> q() {
    // Keys are the DAO types returned by the getters, and values come from the class each getter
    // builds. A changed implementation must be updated in both places.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ElteTorDao.class, ShowProfileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VideoDao.class, ShowVideoDao.getDependencies());
    _typeConvertersMap.put(VideoShowSectionDao.class, VideoShowSectionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VideoFeaturedDao.class, VideoFeaturedDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ExploreSectionDao.class, VideoExploreSectionDao.getRequiredConverters());
    _typeConvertersMap.put(ShowSectionStore.class, VideoTodayFeaturedDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
