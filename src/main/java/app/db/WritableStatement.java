/*
 * A statement that can also run as an update/delete returning an int, or as an insert returning a
 * long.
 */
package app.db;

public interface WritableStatement extends SupportStatement {
    int executeUpdateDelete();
    long executeInsert();
}
