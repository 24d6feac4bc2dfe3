/*
 * Write-only Room access to video_today_featured, whose rows hold a region id, a media id and an
 * integer order. A bulk INSERT OR REPLACE and a whole-table DELETE are defined once in the
 * constructor and each runs inside a write transaction on Room's coroutine executor, so a list
 * insert is kept whole or not at all. No method here reads the table.
 */
package app.data.dao;

import kotlin.Unit;

import app.model.VideoTodayFeatured;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implementation of {@link ShowSectionStore} for the video_today_featured table.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public final class VideoTodayFeaturedDaoImpl extends ShowSectionStore {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<VideoTodayFeatured> videoTodayFeaturedInsertionAdapter;

    public final SharedSQLiteStatement videoTodayFeaturedDeleteAdapter;

    public VideoTodayFeaturedDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.videoTodayFeaturedInsertionAdapter = new EntityInsertionAdapter<VideoTodayFeatured>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                    VideoTodayFeatured entity) {
                if (entity.getRegionId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getRegionId());
                }

                if (entity.getMediaId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMediaId());
                }

                // order is bound without a null check, unlike regionId and mediaId.
                statement.bindLong(3, entity.getOrder());
            }

            @Override
            public String createQuery() {
                // order is backtick-quoted because ORDER is an SQL keyword; unquoted, the
                // statement would not compile.
                return "INSERT OR REPLACE INTO `video_today_featured` (`regionId`,`mediaId`,`order`) VALUES (?,?,?)";
            }
        };
        this.videoTodayFeaturedDeleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        DELETE FROM video_today_featured\n    ";
            }
        };
    }

    // A throw on any element skips setTransactionSuccessful, so endTransaction rolls back every
    // row of this list.
    @Override
    public Object insertShowSections(final List<VideoTodayFeatured> showSectionList, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();

                Unit result;
                try {
                    videoTodayFeaturedInsertionAdapter.insert(showSectionList);
                    database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                   database.endTransaction();
                }

                return result;
            }
        }, $completion);
    }

    // Clears the whole table; the deleted-row count is not returned.
    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = videoTodayFeaturedDeleteAdapter.acquire();

                database.beginTransaction();

                Unit result;
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Release sits in finally after endTransaction, so the statement is returned
                    // even on failure.
                    videoTodayFeaturedDeleteAdapter.release(_stmt);
                }

                return result;
            }
        }, $completion);
    }

    // Empty because every column is bound directly as text or an integer.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
