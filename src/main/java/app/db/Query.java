/*
 * Contract for SQL text together with the arguments it binds into a statement.
 */
package app.db;

public interface Query {
    String getSql();
    void bindTo(SupportStatement statement);
}
