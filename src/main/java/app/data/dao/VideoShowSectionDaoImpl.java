/*
 * Keeps video_show_section rows, each with a region id, a title, a mediaIdsList string and an
 * integer sortOrder. A bulk INSERT OR REPLACE and a whole-table DELETE are defined once in the
 * constructor and each runs inside a write transaction; neither reports a row count. Two readers
 * return Flows that watch video_show_section and re-run on each committed write: all sections of
 * one region ordered by sortOrder, and one section picked by region and exact title. Every member
 * uses the single RoomDatabase given to the constructor.
 */
package app.data.dao;

import android.database.Cursor;

import kotlin.Unit;

import app.model.VideoShowSection;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of {@link VideoShowSectionDao}.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public final class VideoShowSectionDaoImpl extends VideoShowSectionDao{

    // Database used by both adapters, every transaction and both flows.
    public final RoomDatabase database;

    // Binds one VideoShowSection per row; insertShowSections passes it the whole list.
    public final EntityInsertionAdapter<VideoShowSection> videoShowSectionInsertionAdapter;

    // Cached DELETE statement that deleteAll acquires and must release after each use.
    public final SharedSQLiteStatement videoShowSectionDeleteAdapter;

    public VideoShowSectionDaoImpl(final RoomDatabase database) {
        this.database = database;
        // bind fills placeholders 1 to 4 in the column order of createQuery below; the two must
        // stay in step.
        this.videoShowSectionInsertionAdapter = new EntityInsertionAdapter<VideoShowSection>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                    VideoShowSection entity) {
                if (entity.getRegionId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getRegionId());
                }

                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }

                if (entity.getMediaIdsList() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMediaIdsList());
                }

                // sortOrder has no null branch, unlike the three string columns.
                statement.bindLong(4, entity.getSortOrder());
            }

            @Override
            public String createQuery() {
                // OR REPLACE lets a row that collides on a unique or primary-key constraint
                // overwrite the stored one instead of failing.
                return "INSERT OR REPLACE INTO `video_show_section` (`regionId`,`title`,`mediaIdsList`,`sortOrder`) VALUES (?,?,?,?)";
            }
        };
        this.videoShowSectionDeleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        DELETE FROM video_show_section\n    ";
            }
        };
    }

    @Override
    public Object insertShowSections(final List<VideoShowSection> showSectionList, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // A throw during the insert skips setTransactionSuccessful, so endTransaction
                // rolls back every section of the list and none is kept.
                database.beginTransaction();

                Unit result;
                try {
                    videoShowSectionInsertionAdapter.insert(showSectionList);
                    database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }

                return result;
            }
        }, $completion);
    }

    // Removes the sections of every region; the count from executeUpdateDelete is dropped and Unit
    // is returned.
    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = videoShowSectionDeleteAdapter.acquire();

                database.beginTransaction();

                Unit result;
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Released after endTransaction inside finally, so the statement goes back
                    // even when the delete throws.
                    videoShowSectionDeleteAdapter.release(_stmt);
                }

                return result;
            }
        }, $completion);
    }

    // Emits the sections of one region sorted ascending by sortOrder and re-runs on each committed
    // write. A null value is bound as NULL, and regionId = NULL is never true in SQL, so it emits
    // an empty list.
    @Override
    public Flow<List<VideoShowSection>> observeByRegionCode(String value) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT * from video_show_section\n        WHERE regionId = ?\n        ORDER BY sortOrder\n    ", 1);
        if (value == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, value);
        }

        return CoroutinesRoom.createFlow(this.database, false, new String[]{"video_show_section"}, new Callable<List<VideoShowSection>>() {
            @Override
            public List<VideoShowSection> call() {
                Cursor cursor = DBUtil.query(database, _statement, false, null);

                List<VideoShowSection> list;
                try {
                    int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(cursor, "regionId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int _cursorIndexOfMediaIdsList = CursorUtil.getColumnIndexOrThrow(cursor, "mediaIdsList");
                    int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
                    // Presized from the row count; sortOrder values 2, 0, 1 arrive as 0, 1, 2, and
                    // an empty result gives an empty list.
                    List<VideoShowSection> _result = new ArrayList<VideoShowSection>(cursor.getCount());

                    while(cursor.moveToNext()) {

                        String _tmpRegionId;
                        if (cursor.isNull(_cursorIndexOfRegionId)) {
                            _tmpRegionId = null;
                        } else {
                            _tmpRegionId = cursor.getString(_cursorIndexOfRegionId);
                        }

                        String _tmpTitle;
                        if (cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                        }

                        String _tmpMediaIdsList;
                        if (cursor.isNull(_cursorIndexOfMediaIdsList)) {
                            _tmpMediaIdsList = null;
                        } else {
                            _tmpMediaIdsList = cursor.getString(_cursorIndexOfMediaIdsList);
                        }

                        // sortOrder is read with getInt and no null check.
                        int _tmpSortOrder = cursor.getInt(_cursorIndexOfSortOrder);
                        VideoShowSection _item = new VideoShowSection(_tmpRegionId, _tmpTitle,
                                 _tmpMediaIdsList, _tmpSortOrder);
                        _result.add(_item);
                    }

                    list = _result;
                } finally {
                    cursor.close();
                }

                return list;
            }

            // The pooled query is reused by every re-run and released only when this callable is
            // collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Emits the section with this region and an exactly equal title, not a substring match, or
    // null when none match. A null argument is bound as NULL and so never matches.
    @Override
    public Flow<VideoShowSection> getShowByRegionCodeAndTitle(String regionCode, String title) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT * from video_show_section\n        WHERE regionId = ?\n        AND title = ?\n        ORDER BY sortOrder\n    ", 2);
        if (regionCode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, regionCode);
        }

        if (title == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, title);
        }

        return CoroutinesRoom.createFlow(this.database, false, new String[]{"video_show_section"}, new Callable<VideoShowSection>() {
            @Override
            public VideoShowSection call() {
                Cursor cursor = DBUtil.query(
                        database, _statement, false, null);
                try {
                    int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(cursor, "regionId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int _cursorIndexOfMediaIdsList =
                            CursorUtil.getColumnIndexOrThrow(cursor, "mediaIdsList");
                    int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
                    final VideoShowSection _result;
                    // If several rows share region and title, ORDER BY sortOrder makes the one
                    // with the lowest sortOrder the one returned.
                    if (cursor.moveToFirst()) {
                        final String _tmpRegionId;
                        if (cursor.isNull(_cursorIndexOfRegionId)) {
                            _tmpRegionId = null;
                        } else {
                            _tmpRegionId = cursor.getString(_cursorIndexOfRegionId);
                        }
                        final String _tmpTitle;
                        if (cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpMediaIdsList;
                        if (cursor.isNull(_cursorIndexOfMediaIdsList)) {
                            _tmpMediaIdsList = null;
                        } else {
                            _tmpMediaIdsList = cursor.getString(_cursorIndexOfMediaIdsList);
                        }
                        final int _tmpSortOrder;
                        _tmpSortOrder = cursor.getInt(_cursorIndexOfSortOrder);
                        _result = new VideoShowSection(_tmpRegionId, _tmpTitle,
                                _tmpMediaIdsList, _tmpSortOrder);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }

        });
    }

    // No type converters are needed; every column is plain text or an integer.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
