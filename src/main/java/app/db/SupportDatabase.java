/*
 * Abstraction over a SQL database connection that callers use to compile statements, run raw or
 * Query-based queries, and control transactions. Implementations also expose the connection's
 * state through path, open, write-ahead-logging and attached-database accessors.
 */
package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SupportDatabase extends Closeable {
    WritableStatement compileStatement(String sql);

    void execSQL(String sql);

    /**
     * Runs SQL with positional arguments, in the form that BoundQuery.bindAll binds.
     */
    void execSQLWithArgs(String sql, Object[] bindArgs);

    Cursor rawQuery(String sql);

    Cursor query(Query query);

    Cursor queryWithSignal(Query query, CancellationSignal cancellationSignal);

    String getPath();

    boolean isOpen();

    boolean isWriteAheadLogging();

    boolean inTransaction();

    void beginTransaction();

    /**
     * A second way to start a transaction, alongside beginTransaction.
     */
    void beginTransactionNonExclusive();

    void endTransaction();

    void setTransactionSuccessful();

    List<Pair<String, String>> getAttachedDbs();
}
