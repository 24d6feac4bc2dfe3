package app.cast2;

/** Holds one value, given once and read back later. */
public final class ValueHolder {
    private final Object value;

    private ValueHolder(Object value) {
        this.value = value;
    }

    public static ValueHolder of(Object value) {
        return new ValueHolder(value);
    }

    public Object get() {
        return value;
    }
}
