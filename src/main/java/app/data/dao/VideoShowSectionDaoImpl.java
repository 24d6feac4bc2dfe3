package app.data.dao;

import android.database.Cursor;

import cq.t_2;

import app.model.VideoShowSection;

import j5.n_2;
import j5.o0_2;
import j5.r_2;
import j5.s0_2;
import j5.v0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import gq.d_2;

import l5.b_2;

import app.db.k_2;

import nt.c_2;

/**
 * Implementation of {@link VideoShowSectionDao}.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public final class VideoShowSectionDaoImpl extends VideoShowSectionDao{

    public final o0_2 database;

    public final r_2<VideoShowSection> videoShowSectionInsertionAdapter;

    // Holds a statement with no arguments that clears all of video_show_section.
    public final v0_2 videoShowSectionDeleteAdapter;

    public VideoShowSectionDaoImpl(final o0_2 database) {
        this.database = database;
        this.videoShowSectionInsertionAdapter = new r_2<VideoShowSection>(database) {
            @Override
            public void g(k_2 statement,
                    VideoShowSection entity) {
                if (entity.getRegionId() == null) {
                    statement.P0(1);
                } else {
                    statement.p0(1, entity.getRegionId());
                }

                if (entity.getTitle() == null) {
                    statement.P0(2);
                } else {
                    statement.p0(2, entity.getTitle());
                }

                // mediaIdsList is one text column. It is bound and read back as a single string,
                // with no splitting or conversion in this class.
                if (entity.getMediaIdsList() == null) {
                    statement.P0(3);
                } else {
                    statement.p0(3, entity.getMediaIdsList());
                }

                // sortOrder has no null branch, and both queries read it back with getInt.
                statement.C0(4, entity.getSortOrder());
            }

            @Override
            public String d() {
                // INSERT OR REPLACE replaces a row that conflicts on a unique or primary key
                // instead of failing. Placeholders 1 to 4 follow the column order here and must
                // match the positions bound in g.
                return "INSERT OR REPLACE INTO `video_show_section` (`regionId`,`title`,`mediaIdsList`,`sortOrder`) VALUES (?,?,?,?)";
            }
        };
        this.videoShowSectionDeleteAdapter = new v0_2(database) {
            @Override
            public String d() {
                return "\n        DELETE FROM video_show_section\n    ";
            }
        };
    }

    // e() before the try is always matched by i() in finally. F() runs only when h returns without
    // throwing.
    @Override
    public Object insertShowSections(final List<VideoShowSection> showSectionList, d_2<? super t_2> $completion) {
        return n_2.c(this.database, true, new Callable<t_2>() {
            @Override
            public t_2 call() {
                database.e();

                t_2 result;
                try {
                    videoShowSectionInsertionAdapter.h(showSectionList);
                    database.F();
                    result = t_2.a;
                } finally {
                    database.i();
                }

                return result;
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(d_2<? super t_2> $completion) {
        return n_2.c(this.database, true, new Callable<t_2>() {
            @Override
            public t_2 call() {
                // Taken before e() and passed to f in finally, even when J() or F() throws.
                k_2 _stmt = videoShowSectionDeleteAdapter.a();

                database.e();

                t_2 result;
                try {
                    _stmt.J();
                    database.F();
                    result = t_2.a;
                } finally {
                    database.i();
                    videoShowSectionDeleteAdapter.f(_stmt);
                }

                return result;
            }
        }, $completion);
    }

    // Returns the sections for one region, ascending by sortOrder. Rows with equal sortOrder have
    // no defined order between them. In SQL, regionId = NULL is never true, so an SQL NULL
    // argument yields an empty list.
    @Override
    public c_2<List<VideoShowSection>> observeByRegionCode(String value) {
        final s0_2 _statement = s0_2.d("\n        SELECT * from video_show_section\n        WHERE regionId = ?\n        ORDER BY sortOrder\n    ", 1);
        if (value == null) {
            _statement.P0(1);
        } else {
            _statement.p0(1, value);
        }

        return n_2.a(this.database, false, new String[]{"video_show_section"}, new Callable<List<VideoShowSection>>() {
            @Override
            public List<VideoShowSection> call() {
                Cursor cursor = l5.c_2.c(database, _statement, false, null);

                List<VideoShowSection> list;
                try {
                    int _cursorIndexOfRegionId = b_2.d(cursor, "regionId");
                    int _cursorIndexOfTitle = b_2.d(cursor, "title");
                    int _cursorIndexOfMediaIdsList = b_2.d(cursor, "mediaIdsList");
                    int _cursorIndexOfSortOrder = b_2.d(cursor, "sortOrder");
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

                        // Read as a primitive int with no isNull check, unlike the three string
                        // columns.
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

            @Override
            public void finalize() {
                _statement.i();
            }
        });
    }

    // Returns at most one section. When several rows share the region and title, only the one with
    // the lowest sortOrder is returned. No match gives null. An SQL NULL in either argument
    // matches nothing, because = is never true against NULL.
    @Override
    public c_2<VideoShowSection> getShowByRegionCodeAndTitle(String regionCode, String title) {
        final s0_2 _statement = s0_2.d("\n        SELECT * from video_show_section\n        WHERE regionId = ?\n        AND title = ?\n        ORDER BY sortOrder\n    ", 2);
        if (regionCode == null) {
            _statement.P0(1);
        } else {
            _statement.p0(1, regionCode);
        }

        if (title == null) {
            _statement.P0(2);
        } else {
            _statement.p0(2, title);
        }

        return n_2.a(this.database, false, new String[]{"video_show_section"}, new Callable<VideoShowSection>() {
            @Override
            public VideoShowSection call() {
                Cursor cursor = l5.c_2.c(
                        database, _statement, false, null);
                try {
                    int _cursorIndexOfRegionId = b_2.d(cursor, "regionId");
                    int _cursorIndexOfTitle = b_2.d(cursor, "title");
                    int _cursorIndexOfMediaIdsList =
                            b_2.d(cursor, "mediaIdsList");
                    int _cursorIndexOfSortOrder = b_2.d(cursor, "sortOrder");
                    final VideoShowSection _result;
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
                _statement.i();
            }

        });
    }

    // Empty, because the four columns are bound and read as plain strings and ints.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
