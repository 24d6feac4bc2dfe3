/*
 * Implements the Room database for the podcast tables: it declares ten entity tables plus Room's
 * own master table, checks that each stored table matches its expected shape, and hands out DAO
 * objects bound to this database. Room calls createOpenHelper. Its delegate creates the tables on
 * first run, drops them during a destructive migration, validates them after creation or
 * migration, and on open records the connection and starts the invalidation tracker over the same
 * ten table names. Each DAO accessor builds its implementation once, under a lock on this object,
 * and caches it in a volatile field. clearAllTables empties every table in one transaction off the
 * main thread.
 */
package com.lormeria.bardeen.feature.podcastv2.domain.persistence;

import androidx.room.InvalidationTracker;

import app.episode.dao.EpisodeDao;
import app.episode.dao.EpisodeDao2;
import app.episode.dao.EpisodeSubscriptionDao;
import app.episode.dao.OnboardingSuggestionDaoImpl;
import app.episode.dao.PodcastFeaturedDao;
import app.episode.dao.PodcastFeaturedDaoImpl;
import app.episode.dao.ShowCategoryDao;
import app.episode.dao.ShowCategoryDaoImpl;
import app.episode.dao.ShowDatabase;
import app.episode.dao.ShowDatabaseImpl;
import app.episode.dao.ShowEpisodeDao;
import app.episode.dao.ShowProfileDao;
import app.episode.dao.ShowProfileDaoImpl;
import app.episode.dao.ShowSectionDao;
import app.episode.dao.ShowSectionDaoImpl;
import app.episode.dao.ShowSectionRefresher;
import dao.ShowSectionRefresherImpl;
import app.episode.dao.ShowSectionWriter;

import androidx.room.DatabaseConfiguration;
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

/**
 * Supplies the abstract DAO accessors of PodcastsV2Database; the inherited mDatabase and
 * mCallbacks are the state that the open-helper delegate below writes and reads.
 */
public final class PodcastsV2Database_Impl extends PodcastsV2Database {
    /**
     * Cache for flagDao(); it holds a ShowProfileDaoImpl once that accessor has run, and null
     * before. Volatile so a reference set under the lock is seen by threads that read it without
     * the lock.
     */
    public volatile ShowProfileDao showProfileDao;
    /**
     * Cache for chapterDao(), filled with an EpisodeDao on first call.
     */
    public volatile ShowEpisodeDao showEpisodeDao;
    /**
     * Cache for downloadDao(), filled with a ShowSectionDaoImpl on first call.
     */
    public volatile ShowSectionDao subscriptionDao;
    /**
     * Cache for playbackDao(), filled with a ShowCategoryDaoImpl on first call.
     */
    public volatile ShowCategoryDao showSectionDao;
    /**
     * Cache for episodeDao(), filled with a PodcastFeaturedDaoImpl on first call.
     */
    public volatile PodcastFeaturedDao showCategoryDao;
    /**
     * Cache for subscriptionDao(), filled with a ShowSectionRefresherImpl on first call.
     */
    public volatile ShowSectionRefresher todayFeaturedDao;
    /**
     * Cache for podcastDao(), filled with an OnboardingSuggestionDaoImpl on first call.
     */
    public volatile ShowSectionWriter onboardingSuggestionDao;
    /**
     * Cache for queueDao(), filled with an EpisodeDao2 on first call.
     */
    public volatile EpisodeSubscriptionDao episodeStateDao;

    // Tracks changes to all entity tables.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty because no table here has FTS shadow tables; a shadow entry would redirect change
        // tracking to another table name.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        // Empty because the schema defines no views, so no view name has to be mapped back to the
        // tables it reads.
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Observers can only be notified for names in this list; a table created in
        // createAllTables but left off here would change without telling any observer.
        return new InvalidationTracker(this, shadowTables, viewTables, "show_profile",
                "show_episode", "show_section", "show_category", "podcast_featured",
                "podcast_today_featured", "onboarding_suggestion", "episode_state",
                "subscription", "subscription_host");
    }

    // Builds the open helper that creates, validates and drops the schema.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 3 goes to the delegate. The first hash must equal the literal that
        // createAllTables writes into room_master_table, because Room compares the stored row with
        // it when the file is opened. The second hash is an alternate value Room also accepts.
        RoomOpenHelper openHelper = new RoomOpenHelper(
                configuration,
                new RoomOpenHelper.Delegate(3) {
                    // Creates all tables and indices.
                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        // Columns without NOT NULL accept null, and onValidateSchema marks them
                        // notNull false. For example, title is nullable here, while showId and
                        // sortOrder are not. Any change here must be mirrored in the expected
                        // columns below, or validation fails.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `show_profile` (`showId` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `title` TEXT, `subtitle` TEXT, `description` TEXT, `heroImageUrl` TEXT, `imageUrl` TEXT, `airTimeStart` TEXT, `airTimeEnd` TEXT, `airTimeWeekDay` TEXT, `pushNotificationTopic` TEXT, PRIMARY KEY(`showId`))");
                        // The index name must match the TableInfo.Index built for this table,
                        // because index sets take part in the equality check.
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_show_profile_sortOrder` ON `show_profile` (`sortOrder`)");
                        // broadcastTimeEpochSeconds and isAudioGaia are the only nullable INTEGER
                        // columns in this table, which is why their expected columns carry notNull
                        // false.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `show_episode` (`episodeId` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `url` TEXT, `offlineUrl` TEXT, `title` TEXT, `imageUrl` TEXT, `showName` TEXT, `durationSeconds` INTEGER NOT NULL, `broadcastTimeEpochSeconds` INTEGER, `isEligibleForMyEpisodes` INTEGER NOT NULL, `isAudioGaia` INTEGER, PRIMARY KEY(`episodeId`))");
                        // Two separate single-column indices are created here, so the expected
                        // index set for this table holds two entries.
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_show_episode_showId` ON `show_episode` (`showId`)");
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_show_episode_broadcastTimeEpochSeconds` ON `show_episode` (`broadcastTimeEpochSeconds`)");
                        // The primary key is a TEXT column. showIdList holds its whole list as one
                        // TEXT value in a single column.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `show_section` (`sectionId` TEXT NOT NULL, `regionId` TEXT NOT NULL, `title` TEXT NOT NULL, `showIdList` TEXT NOT NULL, PRIMARY KEY(`sectionId`))");
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_show_section_regionId` ON `show_section` (`regionId`)");
                        // No index is declared, so the expected index set for show_category is
                        // empty.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `show_category` (`categoryId` INTEGER NOT NULL, `title` TEXT, `imageUrl` TEXT, `showIdList` TEXT NOT NULL, PRIMARY KEY(`categoryId`))");
                        // The two-column primary key lets one showId appear in several rows, as
                        // long as each has a different episodeId. Repeating the same (showId,
                        // episodeId) pair conflicts.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `podcast_featured` (`showId` INTEGER NOT NULL, `episodeId` INTEGER NOT NULL, `type` TEXT, `sortOrder` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `label` TEXT NOT NULL, `labelBackgroundColor` TEXT NOT NULL, PRIMARY KEY(`showId`, `episodeId`))");
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_podcast_featured_sortOrder` ON `podcast_featured` (`sortOrder`)");
                        // order is backquoted because it is an SQL keyword. The key is the
                        // (regionId, podcastId) pair, so one podcast can appear once per region.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `podcast_today_featured` (`regionId` TEXT NOT NULL, `podcastId` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`regionId`, `podcastId`))");
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_podcast_today_featured_order` ON `podcast_today_featured` (`order`)");
                        // One row per regionId, holding its whole list of show ids in showIdList.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `onboarding_suggestion` (`regionId` TEXT NOT NULL, `showIdList` TEXT NOT NULL, PRIMARY KEY(`regionId`))");
                        // The key column is spelled episodeIdd, and the expected column in
                        // onValidateSchema uses the same spelling, so a rename has to change both.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `episode_state` (`episodeIdd` INTEGER NOT NULL, `progressMs` INTEGER NOT NULL, `updateTimeMs` INTEGER NOT NULL, PRIMARY KEY(`episodeIdd`))");
                        // subscription and subscription_host share their non-key columns and
                        // differ only in the key column.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `subscription` (`showId` INTEGER NOT NULL, `firebasePushTopic` TEXT, `subscriptionDateSeconds` INTEGER NOT NULL, PRIMARY KEY(`showId`))");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `subscription_host` (`hostId` INTEGER NOT NULL, `firebasePushTopic` TEXT, `subscriptionDateSeconds` INTEGER NOT NULL, PRIMARY KEY(`hostId`))");
                        // Room's bookkeeping table. It is created with the entity tables but is
                        // not among those dropped or cleared below.
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // Fixed id 42 with INSERT OR REPLACE keeps a single row, however often
                        // this runs. The literal equals the identity hash passed to
                        // RoomOpenHelper.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5a0a05940a17aed8d6a8213305b2cbd6')");
                    }

                    // Drops all tables and notifies the callbacks.
                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        // room_master_table is not dropped here. No table declares foreign keys,
                        // so the drop order has no effect.
                        db.execSQL("DROP TABLE IF EXISTS `show_profile`");
                        db.execSQL("DROP TABLE IF EXISTS `show_episode`");
                        db.execSQL("DROP TABLE IF EXISTS `show_section`");
                        db.execSQL("DROP TABLE IF EXISTS `show_category`");
                        db.execSQL("DROP TABLE IF EXISTS `podcast_featured`");
                        db.execSQL("DROP TABLE IF EXISTS `podcast_today_featured`");
                        db.execSQL("DROP TABLE IF EXISTS `onboarding_suggestion`");
                        db.execSQL("DROP TABLE IF EXISTS `episode_state`");
                        db.execSQL("DROP TABLE IF EXISTS `subscription`");
                        db.execSQL("DROP TABLE IF EXISTS `subscription_host`");
                        // mCallbacks may be null when no callback was registered, so the loop is
                        // skipped. Callbacks learn of the destructive migration only after every
                        // table is gone.
                        if (PodcastsV2Database_Impl.this.mCallbacks != null) {
                            int _size = PodcastsV2Database_Impl.this.mCallbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                PodcastsV2Database_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                            }
                        }
                    }

                    // Notifies the callbacks that the database was created.
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // The tables already exist when this runs, because Room calls
                        // createAllTables before onCreate.
                        if (PodcastsV2Database_Impl.this.mCallbacks != null) {
                            int _size = PodcastsV2Database_Impl.this.mCallbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                PodcastsV2Database_Impl.this.mCallbacks.get(_i).onCreate(db);
                            }
                        }
                    }

                    // Keeps the opened database and notifies the callbacks.
                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // The connection is stored first, so the base class has it before the
                        // tracker and callbacks use the database.
                        PodcastsV2Database_Impl.this.mDatabase = db;
                        // Sets up invalidation tracking on this connection before any callback can
                        // run a query.
                        PodcastsV2Database_Impl.this.internalInitInvalidationTracker(db);
                        if (PodcastsV2Database_Impl.this.mCallbacks != null) {
                            int _size = PodcastsV2Database_Impl.this.mCallbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                PodcastsV2Database_Impl.this.mCallbacks.get(_i).onOpen(db);
                            }
                        }
                    }

                    // Nothing has to run after a migration.
                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase db) {
                    }

                    // Removes any FTS content-sync triggers from the file before migrations run.
                    // createAllTables creates no such triggers for this schema.
                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase db) {
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    // Compares every expected table with the one found in the database.
                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                        // Arguments are column name, declared type, notNull, position in the
                        // primary key (0 means not a key column), default value, and an origin
                        // flag. For example, showId is INTEGER, not null, and first in the key.
                        // The map capacity of 11 equals the column count.
                        final HashMap<String, TableInfo.Column> _columnsShowProfile = new HashMap<>(11);
                        _columnsShowProfile.put("showId", new TableInfo.Column("showId", "INTEGER", true, 1, null, 1));
                        _columnsShowProfile.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
                        _columnsShowProfile.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                        _columnsShowProfile.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
                        _columnsShowProfile.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                        _columnsShowProfile.put("heroImageUrl", new TableInfo.Column("heroImageUrl", "TEXT", false, 0, null, 1));
                        _columnsShowProfile.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                        _columnsShowProfile.put("airTimeStart", new TableInfo.Column("airTimeStart", "TEXT", false, 0, null, 1));
                        _columnsShowProfile.put("airTimeEnd", new TableInfo.Column("airTimeEnd", "TEXT", false, 0, null, 1));
                        _columnsShowProfile.put("airTimeWeekDay", new TableInfo.Column("airTimeWeekDay", "TEXT", false, 0, null, 1));
                        _columnsShowProfile.put("pushNotificationTopic", new TableInfo.Column("pushNotificationTopic", "TEXT", false, 0, null, 1));
                        // No foreign keys are expected, so a stored table that declares one fails
                        // the comparison.
                        final HashSet<TableInfo.ForeignKey> _foreignKeysShowProfile = new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesShowProfile = new HashSet<>(1);
                        _indicesShowProfile.add(new TableInfo.Index("index_show_profile_sortOrder", false, Arrays.asList("sortOrder"), Arrays.asList("ASC")));
                        final TableInfo _infoShowProfile = new TableInfo("show_profile", _columnsShowProfile, _foreignKeysShowProfile, _indicesShowProfile);
                        // TableInfo.read collects the columns, foreign keys and indices that the
                        // table actually has in db.
                        final TableInfo _existingShowProfile = TableInfo.read(db, "show_profile");
                        // The expected description is compared with what TableInfo.a reads from db
                        // for the same table name. The first table that differs ends the check,
                        // and later tables are not examined.
                        if (!_infoShowProfile.equals(_existingShowProfile)) {
                            // The message names the table, its entity class in parentheses, and
                            // the expected and found descriptions. Room rejects the database when
                            // the result is false.
                            return new RoomOpenHelper.ValidationResult(false, "show_profile(com.lormeria.bardeen.feature.podcastv2.domain.persistence.entity.ShowProfile).\n"
                                    + " Expected:\n" + _infoShowProfile + "\n"
                                    + " Found:\n" + _existingShowProfile);
                        }
                        // Eleven columns, matching the show_episode CREATE statement. url,
                        // offlineUrl, title, imageUrl and showName are the nullable TEXT columns.
                        final HashMap<String, TableInfo.Column> _columnsShowEpisode = new HashMap<>(11);
                        _columnsShowEpisode.put("episodeId", new TableInfo.Column("episodeId", "INTEGER", true, 1, null, 1));
                        _columnsShowEpisode.put("showId", new TableInfo.Column("showId", "INTEGER", true, 0, null, 1));
                        _columnsShowEpisode.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                        _columnsShowEpisode.put("offlineUrl", new TableInfo.Column("offlineUrl", "TEXT", false, 0, null, 1));
                        _columnsShowEpisode.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                        _columnsShowEpisode.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                        _columnsShowEpisode.put("showName", new TableInfo.Column("showName", "TEXT", false, 0, null, 1));
                        _columnsShowEpisode.put("durationSeconds", new TableInfo.Column("durationSeconds", "INTEGER", true, 0, null, 1));
                        _columnsShowEpisode.put("broadcastTimeEpochSeconds", new TableInfo.Column("broadcastTimeEpochSeconds", "INTEGER", false, 0, null, 1));
                        _columnsShowEpisode.put("isEligibleForMyEpisodes", new TableInfo.Column("isEligibleForMyEpisodes", "INTEGER", true, 0, null, 1));
                        _columnsShowEpisode.put("isAudioGaia", new TableInfo.Column("isAudioGaia", "INTEGER", false, 0, null, 1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysShowEpisode = new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesShowEpisode = new HashSet<>(2);
                        // Both indices must be present with these exact names and ASC order for
                        // the set comparison to pass.
                        _indicesShowEpisode.add(new TableInfo.Index("index_show_episode_showId", false, Arrays.asList("showId"), Arrays.asList("ASC")));
                        _indicesShowEpisode.add(new TableInfo.Index("index_show_episode_broadcastTimeEpochSeconds", false, Arrays.asList("broadcastTimeEpochSeconds"), Arrays.asList("ASC")));
                        final TableInfo _infoShowEpisode = new TableInfo("show_episode", _columnsShowEpisode, _foreignKeysShowEpisode, _indicesShowEpisode);
                        final TableInfo _existingShowEpisode = TableInfo.read(db, "show_episode");
                        if (!_infoShowEpisode.equals(_existingShowEpisode)) {
                            return new RoomOpenHelper.ValidationResult(false, "show_episode(com.lormeria.bardeen.feature.podcastv2.domain.persistence.entity.ShowEpisode).\n"
                                    + " Expected:\n" + _infoShowEpisode + "\n"
                                    + " Found:\n" + _existingShowEpisode);
                        }
                        // Every column of show_section is NOT NULL, so all four carry notNull
                        // true.
                        final HashMap<String, TableInfo.Column> _columnsShowSection = new HashMap<>(4);
                        _columnsShowSection.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 1, null, 1));
                        _columnsShowSection.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 0, null, 1));
                        _columnsShowSection.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                        _columnsShowSection.put("showIdList", new TableInfo.Column("showIdList", "TEXT", true, 0, null, 1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysShowSection = new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesShowSection = new HashSet<>(1);
                        _indicesShowSection.add(new TableInfo.Index("index_show_section_regionId", false, Arrays.asList("regionId"), Arrays.asList("ASC")));
                        final TableInfo _infoShowSection = new TableInfo("show_section", _columnsShowSection, _foreignKeysShowSection, _indicesShowSection);
                        final TableInfo _existingShowSection = TableInfo.read(db, "show_section");
                        if (!_infoShowSection.equals(_existingShowSection)) {
                            return new RoomOpenHelper.ValidationResult(false, "show_section(com.lormeria.bardeen.feature.podcastv2.domain.persistence.entity.ShowSection).\n"
                                    + " Expected:\n" + _infoShowSection + "\n"
                                    + " Found:\n" + _existingShowSection);
                        }
                        // showIdList is the only non-key column here that must not be null, while
                        // title and imageUrl may be null.
                        final HashMap<String, TableInfo.Column> _columnsShowCategory = new HashMap<>(4);
                        _columnsShowCategory.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 1, null, 1));
                        _columnsShowCategory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                        _columnsShowCategory.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                        _columnsShowCategory.put("showIdList", new TableInfo.Column("showIdList", "TEXT", true, 0, null, 1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysShowCategory = new HashSet<>(0);
                        // Capacity 0 matches the absence of any index for show_category.
                        final HashSet<TableInfo.Index> _indicesShowCategory = new HashSet<>(0);
                        final TableInfo _infoShowCategory = new TableInfo("show_category", _columnsShowCategory, _foreignKeysShowCategory, _indicesShowCategory);
                        final TableInfo _existingShowCategory = TableInfo.read(db, "show_category");
                        if (!_infoShowCategory.equals(_existingShowCategory)) {
                            return new RoomOpenHelper.ValidationResult(false, "show_category(com.lormeria.bardeen.feature.podcastv2.domain.persistence.entity.ShowCategory).\n"
                                    + " Expected:\n" + _infoShowCategory + "\n"
                                    + " Found:\n" + _existingShowCategory);
                        }
                        // Primary key positions follow the PRIMARY KEY clause. showId is 1 and
                        // episodeId is 2, so swapping their order in the CREATE statement would
                        // break equality. The five display TEXT columns and sortOrder are all not
                        // null, and only type may be null.
                        final HashMap<String, TableInfo.Column> _columnsPodcastFeatured = new HashMap<>(9);
                        _columnsPodcastFeatured.put("showId", new TableInfo.Column("showId", "INTEGER", true, 1, null, 1));
                        _columnsPodcastFeatured.put("episodeId", new TableInfo.Column("episodeId", "INTEGER", true, 2, null, 1));
                        _columnsPodcastFeatured.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                        _columnsPodcastFeatured.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
                        _columnsPodcastFeatured.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                        _columnsPodcastFeatured.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, 1));
                        _columnsPodcastFeatured.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                        _columnsPodcastFeatured.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                        _columnsPodcastFeatured.put("labelBackgroundColor", new TableInfo.Column("labelBackgroundColor", "TEXT", true, 0, null, 1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcastFeatured = new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesPodcastFeatured = new HashSet<>(1);
                        _indicesPodcastFeatured.add(new TableInfo.Index("index_podcast_featured_sortOrder", false, Arrays.asList("sortOrder"), Arrays.asList("ASC")));
                        final TableInfo _infoPodcastFeatured = new TableInfo("podcast_featured", _columnsPodcastFeatured, _foreignKeysPodcastFeatured, _indicesPodcastFeatured);
                        final TableInfo _existingPodcastFeatured = TableInfo.read(db, "podcast_featured");
                        if (!_infoPodcastFeatured.equals(_existingPodcastFeatured)) {
                            return new RoomOpenHelper.ValidationResult(false, "podcast_featured(com.lormeria.bardeen.feature.podcastv2.domain.persistence.entity.PodcastV2Featured).\n"
                                    + " Expected:\n" + _infoPodcastFeatured + "\n"
                                    + " Found:\n" + _existingPodcastFeatured);
                        }
                        // The key is regionId at position 1 and podcastId at position 2, as in
                        // PRIMARY KEY(`regionId`, `podcastId`).
                        final HashMap<String, TableInfo.Column> _columnsTodayFeatured = new HashMap<>(3);
                        _columnsTodayFeatured.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 1, null, 1));
                        _columnsTodayFeatured.put("podcastId", new TableInfo.Column("podcastId", "INTEGER", true, 2, null, 1));
                        _columnsTodayFeatured.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysTodayFeatured = new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesTodayFeatured = new HashSet<>(1);
                        // The column name is given here without backquotes, since it is compared
                        // as a plain name and not parsed as SQL.
                        _indicesTodayFeatured.add(new TableInfo.Index("index_podcast_today_featured_order", false, Arrays.asList("order"), Arrays.asList("ASC")));
                        final TableInfo _infoTodayFeatured = new TableInfo("podcast_today_featured", _columnsTodayFeatured, _foreignKeysTodayFeatured, _indicesTodayFeatured);
                        final TableInfo _existingTodayFeatured = TableInfo.read(db, "podcast_today_featured");
                        if (!_infoTodayFeatured.equals(_existingTodayFeatured)) {
                            return new RoomOpenHelper.ValidationResult(false, "podcast_today_featured(com.lormeria.bardeen.feature.podcastv2.domain.persistence.entity.TodayFeaturedPodcastV2).\n"
                                    + " Expected:\n" + _infoTodayFeatured + "\n"
                                    + " Found:\n" + _existingTodayFeatured);
                        }
                        // Two required columns, with regionId as the single primary key column.
                        final HashMap<String, TableInfo.Column> _columnsOnboardingSuggestion = new HashMap<>(2);
                        _columnsOnboardingSuggestion.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 1, null, 1));
                        _columnsOnboardingSuggestion.put("showIdList", new TableInfo.Column("showIdList", "TEXT", true, 0, null, 1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysOnboardingSuggestion = new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesOnboardingSuggestion = new HashSet<>(0);
                        final TableInfo _infoOnboardingSuggestion = new TableInfo("onboarding_suggestion", _columnsOnboardingSuggestion, _foreignKeysOnboardingSuggestion, _indicesOnboardingSuggestion);
                        final TableInfo _existingOnboardingSuggestion = TableInfo.read(db, "onboarding_suggestion");
                        if (!_infoOnboardingSuggestion.equals(_existingOnboardingSuggestion)) {
                            return new RoomOpenHelper.ValidationResult(false, "onboarding_suggestion(com.lormeria.bardeen.feature.podcastv2.domain.persistence.entity.OnboardingSuggestion).\n"
                                    + " Expected:\n" + _infoOnboardingSuggestion + "\n"
                                    + " Found:\n" + _existingOnboardingSuggestion);
                        }
                        // All three columns are INTEGER NOT NULL, with the key column spelled
                        // exactly as in createAllTables.
                        final HashMap<String, TableInfo.Column> _columnsEpisodeState = new HashMap<>(3);
                        _columnsEpisodeState.put("episodeIdd", new TableInfo.Column("episodeIdd", "INTEGER", true, 1, null, 1));
                        _columnsEpisodeState.put("progressMs", new TableInfo.Column("progressMs", "INTEGER", true, 0, null, 1));
                        _columnsEpisodeState.put("updateTimeMs", new TableInfo.Column("updateTimeMs", "INTEGER", true, 0, null, 1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeState = new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesEpisodeState = new HashSet<>(0);
                        final TableInfo _infoEpisodeState = new TableInfo("episode_state", _columnsEpisodeState, _foreignKeysEpisodeState, _indicesEpisodeState);
                        final TableInfo _existingEpisodeState = TableInfo.read(db, "episode_state");
                        if (!_infoEpisodeState.equals(_existingEpisodeState)) {
                            return new RoomOpenHelper.ValidationResult(false, "episode_state(com.lormeria.bardeen.feature.podcastv2.domain.persistence.entity.EpisodeListenState).\n"
                                    + " Expected:\n" + _infoEpisodeState + "\n"
                                    + " Found:\n" + _existingEpisodeState);
                        }
                        // firebasePushTopic is the only nullable column in this table.
                        final HashMap<String, TableInfo.Column> _columnsSubscription = new HashMap<>(3);
                        _columnsSubscription.put("showId", new TableInfo.Column("showId", "INTEGER", true, 1, null, 1));
                        _columnsSubscription.put("firebasePushTopic", new TableInfo.Column("firebasePushTopic", "TEXT", false, 0, null, 1));
                        _columnsSubscription.put("subscriptionDateSeconds", new TableInfo.Column("subscriptionDateSeconds", "INTEGER", true, 0, null, 1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscription = new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesSubscription = new HashSet<>(0);
                        final TableInfo _infoSubscription = new TableInfo("subscription", _columnsSubscription, _foreignKeysSubscription, _indicesSubscription);
                        final TableInfo _existingSubscription = TableInfo.read(db, "subscription");
                        if (!_infoSubscription.equals(_existingSubscription)) {
                            return new RoomOpenHelper.ValidationResult(false, "subscription(com.lormeria.bardeen.feature.podcastv2.domain.persistence.entity.Subscription).\n"
                                    + " Expected:\n" + _infoSubscription + "\n"
                                    + " Found:\n" + _existingSubscription);
                        }
                        // The same column layout as subscription, except the key column is hostId.
                        final HashMap<String, TableInfo.Column> _columnsSubscriptionHost = new HashMap<>(3);
                        _columnsSubscriptionHost.put("hostId", new TableInfo.Column("hostId", "INTEGER", true, 1, null, 1));
                        _columnsSubscriptionHost.put("firebasePushTopic", new TableInfo.Column("firebasePushTopic", "TEXT", false, 0, null, 1));
                        _columnsSubscriptionHost.put("subscriptionDateSeconds", new TableInfo.Column("subscriptionDateSeconds", "INTEGER", true, 0, null, 1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptionHost = new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesSubscriptionHost = new HashSet<>(0);
                        final TableInfo _infoSubscriptionHost = new TableInfo("subscription_host", _columnsSubscriptionHost, _foreignKeysSubscriptionHost, _indicesSubscriptionHost);
                        final TableInfo _existingSubscriptionHost = TableInfo.read(db, "subscription_host");
                        if (!_infoSubscriptionHost.equals(_existingSubscriptionHost)) {
                            return new RoomOpenHelper.ValidationResult(false, "subscription_host(com.lormeria.bardeen.feature.podcastv2.domain.persistence.entity.SubscriptionHost).\n"
                                    + " Expected:\n" + _infoSubscriptionHost + "\n"
                                    + " Found:\n" + _existingSubscriptionHost);
                        }
                        // Reached only when all ten tables matched their expected descriptions.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                },
                "5a0a05940a17aed8d6a8213305b2cbd6",
                "d0777cc8ed4dcc0d977da116f8e94b76");
        // The database file name comes from the Room configuration. A null name gives an in-memory
        // database under SupportSQLiteOpenHelper.
        final SupportSQLiteOpenHelper.Configuration builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        // The factory in the configuration decides which SQLite helper is built; RoomOpenHelper
        // receives its create, upgrade and open events as the callback.
        return configuration.sqliteOpenHelperFactory.create(builder);
    }

    // Empties the ten tables in one transaction, then checkpoints and compacts the file.
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the database was built to allow
        // main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is started through RoomDatabase and not directly on _db, so Room's
            // own begin-transaction steps run too.
            super.beginTransaction();
            // With no foreign keys declared, the order of these deletes does not matter.
            _db.execSQL("DELETE FROM `show_profile`");
            _db.execSQL("DELETE FROM `show_episode`");
            _db.execSQL("DELETE FROM `show_section`");
            _db.execSQL("DELETE FROM `show_category`");
            _db.execSQL("DELETE FROM `podcast_featured`");
            _db.execSQL("DELETE FROM `podcast_today_featured`");
            _db.execSQL("DELETE FROM `onboarding_suggestion`");
            _db.execSQL("DELETE FROM `episode_state`");
            _db.execSQL("DELETE FROM `subscription`");
            _db.execSQL("DELETE FROM `subscription_host`");
            // If any delete throws before this line, endTransaction rolls back all ten deletes
            // together.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded, so the checkpoint and VACUUM below are
            // attempted even after a rollback.
            super.endTransaction();
            // The cursor is closed at once, since only the checkpoint's side effect of moving
            // logged pages into the main file is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so if a caller still holds an outer
            // transaction the compaction is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // No auto migrations are defined.
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Empty because no auto migrations are declared, so autoMigrationSpecs is never read.
        return Arrays.asList();
    }

    /**
     * Returns a fresh empty set; no auto-migration spec class has to be supplied to the builder.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    // Type converters required by each DAO.
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keys are DAO types, and values are the converter classes each implementation reports
        // through its static getRequiredConverters. Room uses this map to check that every
        // required converter was given to the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(ShowProfileDao.class, ShowProfileDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ShowEpisodeDao.class, EpisodeDao.getRequiredConverters());
        _typeConvertersMap.put(ShowSectionDao.class, ShowSectionDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ShowCategoryDao.class, ShowCategoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PodcastFeaturedDao.class, PodcastFeaturedDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ShowSectionRefresher.class, ShowSectionRefresherImpl.getRequiredConverters());
        _typeConvertersMap.put(ShowSectionWriter.class, OnboardingSuggestionDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(EpisodeSubscriptionDao.class, EpisodeDao2.getRequiredConverters());
        _typeConvertersMap.put(ShowDatabase.class, ShowDatabaseImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Double-checked lazy creation. If two threads call with the field still null, both miss the
     * unlocked check. The first to take the lock creates the OnboardingSuggestionDaoImpl, and the
     * second then sees it set and returns the same object.
     */
    @Override
    public ShowSectionWriter podcastDao() {
        if (this.onboardingSuggestionDao != null) {
            return this.onboardingSuggestionDao;
        } else {
            // The check is repeated inside the lock because another thread may have filled the
            // field between the unlocked read and this point.
            synchronized (this) {
                if (this.onboardingSuggestionDao == null) {
                    this.onboardingSuggestionDao = new OnboardingSuggestionDaoImpl(this);
                }
                return this.onboardingSuggestionDao;
            }
        }
    }

    /**
     * Returns the cached PodcastFeaturedDaoImpl from showCategoryDao, creating it under the lock
     * on this object on first use.
     */
    @Override
    public PodcastFeaturedDao episodeDao() {
        if (this.showCategoryDao != null) {
            return this.showCategoryDao;
        } else {
            synchronized (this) {
                if (this.showCategoryDao == null) {
                    this.showCategoryDao = new PodcastFeaturedDaoImpl(this);
                }
                return this.showCategoryDao;
            }
        }
    }

    /**
     * Returns the ShowSectionRefresherImpl cached in todayFeaturedDao. It locks the same monitor
     * as every other accessor, so first calls to different accessors also wait for each other.
     */
    @Override
    public ShowSectionRefresher subscriptionDao() {
        if (this.todayFeaturedDao != null) {
            return this.todayFeaturedDao;
        } else {
            synchronized (this) {
                if (this.todayFeaturedDao == null) {
                    this.todayFeaturedDao = new ShowSectionRefresherImpl(this);
                }
                return this.todayFeaturedDao;
            }
        }
    }

    /**
     * Returns the ShowCategoryDaoImpl cached in showSectionDao, built once with this database as
     * its argument.
     */
    @Override
    public ShowCategoryDao playbackDao() {
        if (this.showSectionDao != null) {
            return this.showSectionDao;
        } else {
            synchronized (this) {
                if (this.showSectionDao == null) {
                    this.showSectionDao = new ShowCategoryDaoImpl(this);
                }
                return this.showSectionDao;
            }
        }
    }

    /**
     * Returns the EpisodeDao cached in showEpisodeDao. Only the first call takes the lock; later
     * calls return from the volatile read.
     */
    @Override
    public ShowEpisodeDao chapterDao() {
        if (this.showEpisodeDao != null) {
            return this.showEpisodeDao;
        } else {
            synchronized (this) {
                if (this.showEpisodeDao == null) {
                    this.showEpisodeDao = new EpisodeDao(this);
                }
                return this.showEpisodeDao;
            }
        }
    }

    /**
     * Returns the ShowProfileDaoImpl cached in showProfileDao, created on the first call that
     * finds the field null.
     */
    @Override
    public ShowProfileDao flagDao() {
        if (this.showProfileDao != null) {
            return this.showProfileDao;
        } else {
            synchronized (this) {
                if (this.showProfileDao == null) {
                    this.showProfileDao = new ShowProfileDaoImpl(this);
                }
                return this.showProfileDao;
            }
        }
    }

    /**
     * Returns the ShowSectionDaoImpl cached in subscriptionDao, created once under the lock.
     */
    @Override
    public ShowSectionDao downloadDao() {
        if (this.subscriptionDao != null) {
            return this.subscriptionDao;
        } else {
            synchronized (this) {
                if (this.subscriptionDao == null) {
                    this.subscriptionDao = new ShowSectionDaoImpl(this);
                }
                return this.subscriptionDao;
            }
        }
    }

    /**
     * Returns the EpisodeDao2 cached in episodeStateDao; the returned object is the same on every
     * call after the first.
     */
    @Override
    public EpisodeSubscriptionDao queueDao() {
        if (this.episodeStateDao != null) {
            return this.episodeStateDao;
        } else {
            synchronized (this) {
                if (this.episodeStateDao == null) {
                    this.episodeStateDao = new EpisodeDao2(this);
                }
                return this.episodeStateDao;
            }
        }
    }
}
