package app.data.dao;

import cq.t_2;

import app.model.VideoTodayFeatured;

import j5.n_2;
import j5.o0_2;
import j5.r_2;
import j5.v0_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import gq.d_2;

import app.db.k_2;

/**
 * Implementation of {@link ShowSectionStore} for the video_today_featured table.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public final class VideoTodayFeaturedDaoImpl extends ShowSectionStore {

    public final o0_2 database;

    public final r_2<VideoTodayFeatured> videoTodayFeaturedInsertionAdapter;

    // Holds a statement with no arguments that clears all of video_today_featured.
    public final v0_2 videoTodayFeaturedDeleteAdapter;

    public VideoTodayFeaturedDaoImpl(final o0_2 database) {
        this.database = database;
        this.videoTodayFeaturedInsertionAdapter = new r_2<VideoTodayFeatured>(database) {
            @Override
            public void g(k_2 statement,
                    VideoTodayFeatured entity) {
                if (entity.getRegionId() == null) {
                    statement.P0(1);
                } else {
                    statement.p0(1, entity.getRegionId());
                }

                if (entity.getMediaId() == null) {
                    statement.P0(2);
                } else {
                    statement.p0(2, entity.getMediaId());
                }

                // order has no null branch, unlike regionId and mediaId.
                statement.C0(3, entity.getOrder());
            }

            @Override
            public String d() {
                // `order` must stay backquoted because ORDER is an SQL keyword. INSERT OR REPLACE
                // replaces a conflicting row instead of failing. Placeholders 1 to 3 match the
                // positions bound in g.
                return "INSERT OR REPLACE INTO `video_today_featured` (`regionId`,`mediaId`,`order`) VALUES (?,?,?)";
            }
        };
        this.videoTodayFeaturedDeleteAdapter = new v0_2(database) {
            @Override
            public String d() {
                return "\n        DELETE FROM video_today_featured\n    ";
            }
        };
    }

    // e() before the try is always matched by i() in finally. F() runs only when h returns
    // normally.
    @Override
    public Object insertShowSections(final List<VideoTodayFeatured> showSectionList, d_2<? super t_2> $completion) {
        return n_2.c(this.database, true, new Callable<t_2>() {
            @Override
            public t_2 call() {
                database.e();

                t_2 result;
                try {
                    videoTodayFeaturedInsertionAdapter.h(showSectionList);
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
                k_2 _stmt = videoTodayFeaturedDeleteAdapter.a();

                database.e();

                t_2 result;
                try {
                    _stmt.J();
                    database.F();
                    result = t_2.a;
                } finally {
                    database.i();
                    videoTodayFeaturedDeleteAdapter.f(_stmt);
                }

                return result;
            }
        }, $completion);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
