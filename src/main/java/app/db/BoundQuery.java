/*
 * Pairs SQL text with positional arguments and binds them into a SupportStatement. bindTo passes
 * the array to bindAll, which walks it in order and routes each Java value to one of the
 * statement's five bind methods.
 */
package app.db;

public final class BoundQuery implements Query {
    public final String sql;
    public final Object[] bindArgs;

    /**
     * With no arguments, bindArgs stays null and bindTo binds nothing.
     */
    public BoundQuery(String sql) {
        this(sql, null);
    }

    public BoundQuery(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SupportStatement program) {
        bindAll(program, bindArgs);
    }

    public static void bindAll(SupportStatement statement, Object[] args) {
        if (args == null) {
            return;
        }
        // SQLite parameters are 1-based, so args[0] binds to index 1.
        int index = 1;
        for (Object arg : args) {
            bindValue(statement, index++, arg);
        }
    }

    /**
     * Float is widened to double, and Integer, Short and Byte to long. Boolean binds as 1 or 0.
     * For example, a Short 7 becomes bindLong(index, 7L). Any other type, such as Character,
     * throws IllegalArgumentException.
     */
    public static void bindValue(SupportStatement statement, int index, Object arg) {
        if (arg == null) {
            statement.bindNull(index);
        } else if (arg instanceof byte[] ) {
            statement.bindBlob(index, (byte[]) arg);
        } else if (arg instanceof Float) {
            statement.bindDouble(index, ((Float) arg).doubleValue());
        } else if (arg instanceof Double) {
            statement.bindDouble(index, (Double) arg);
        } else if (arg instanceof Long) {
            statement.bindLong(index, (Long) arg);
        } else if (arg instanceof Integer) {
            statement.bindLong(index, ((Integer) arg).longValue());
        } else if (arg instanceof Short) {
            statement.bindLong(index, ((Short) arg).longValue());
        } else if (arg instanceof Byte) {
            statement.bindLong(index, ((Byte) arg).longValue());
        } else if (arg instanceof String) {
            statement.bindString(index, (String) arg);
        } else if (arg instanceof Boolean) {
            statement.bindLong(index, Boolean.TRUE.equals(arg) ? 1 : 0);
        } else {
            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
        }
    }
}
