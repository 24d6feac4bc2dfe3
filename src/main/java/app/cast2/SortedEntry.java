/*
 * A mutable key/value pair ordered by its Comparable key alone, while equals and hashCode follow
 * the Map.Entry contract over both key and value.
 */
package app.cast2;

import java.util.Map;
import java.util.Objects;

/** An entry of a {@link SmallSortedMap}'s array part, ordered by its key. */
public final class SortedEntry implements Map.Entry, Comparable {
    private final SmallSortedMap map;
    private final Comparable key;
    private Object value;

    public SortedEntry(SmallSortedMap map, Comparable key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    public Comparable getSortKey() {
        return key;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object newValue) {
        // Asks the owning map whether it may change before writing, so a rejection leaves the old
        // value in place.
        SmallSortedMap.accessCheckMutable(map);
        Object oldValue = this.value;
        this.value = newValue;
        return oldValue;
    }

    @Override
    public int compareTo(Object other) {
        // Compares keys only, and casts the other object to SortedEntry, so comparing against
        // another kind of Map.Entry throws ClassCastException.
        return key.compareTo(((SortedEntry) other).getSortKey());
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) o;
        return Objects.equals(key, other.getKey()) && Objects.equals(value, other.getValue());
    }

    @Override
    public int hashCode() {
        // XOR of the key and value hashes, with null counting as 0, so the hash agrees with any
        // other Map.Entry that this entry equals.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
