/*
 * Positional bind operations for a compiled statement, covering null, integer, floating-point,
 * text and blob values.
 */
package app.db;

import java.io.Closeable;

public interface SupportStatement extends Closeable {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);
}
