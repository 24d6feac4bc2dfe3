/*
 * Presents a SmallSortedMap's entries as a Set without copying them. Iteration walks the map's
 * array entries by index, then switches to an iterator over the overflow map's entry set, which is
 * made the first time it is needed. Membership, adding and removal go through the map's own get,
 * putEntry and remove.
 */
package app.cast2;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/** The entry set of a {@link SmallSortedMap}: the array entries, then the overflow entries. */
public final class EntrySetView extends AbstractSet {
    private final SmallSortedMap map;

    public EntrySetView(SmallSortedMap map, AccessMarker marker) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            // pos is the index of the last array entry returned. It starts at -1 so the first
            // next() reads index 0, and it keeps growing past the array size while overflow
            // entries are returned.
            private int pos = -1;
            private boolean nextCalledBeforeRemove;
            private Iterator overflowIterator;

            @Override
            public boolean hasNext() {
                // Checks whether the overflow map is empty before calling overflow(). As a result,
                // walking only array entries never creates the overflow iterator.
                return (pos + 1) < SmallSortedMap.accessArrayEntries(map).size()
                        || (!SmallSortedMap.accessOverflowMap(map).isEmpty() && overflow().hasNext());
            }

            @Override
            public Object next() {
                nextCalledBeforeRemove = true;
                if (++pos < SmallSortedMap.accessArrayEntries(map).size()) {
                    return SmallSortedMap.accessArrayEntries(map).get(pos);
                }
                if (!overflow().hasNext()) {
                    throw new NoSuchElementException();
                }
                return overflow().next();
            }

            @Override
            public void remove() {
                if (!nextCalledBeforeRemove) {
                    throw new IllegalStateException("remove() was called before next()");
                }
                nextCalledBeforeRemove = false;
                SmallSortedMap.accessCheckMutable(map);
                // If pos is still below the array size, the last returned entry came from the
                // array; otherwise it came from the overflow iterator, which removes it itself.
                if (pos < SmallSortedMap.accessArrayEntries(map).size()) {
                    // pos-- moves the cursor back by one, so the following next() reads the same
                    // index again. For example, after returning index 2 and removing it, pos is 1
                    // and next() reads index 2.
                    SmallSortedMap.accessRemoveArrayEntryAt(map, pos--);
                } else {
                    overflow().remove();
                }
            }

            private Iterator overflow() {
                if (overflowIterator == null) {
                    overflowIterator = SmallSortedMap.accessOverflowMap(map).entrySet().iterator();
                }
                return overflowIterator;
            }
        };
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object o) {
        Map.Entry entry = (Map.Entry) o;
        Object existing = map.get(entry.getKey());
        Object value = entry.getValue();
        // Checks identity first, so two null values match without calling equals.
        return existing == value || (existing != null && existing.equals(value));
    }

    @Override
    public boolean add(Object o) {
        // When an equal key/value pair is already present, add changes nothing and returns false.
        // Otherwise the key, cast to Comparable, is put with its value.
        if (!contains(o)) {
            Map.Entry entry = (Map.Entry) o;
            map.putEntry((Comparable) entry.getKey(), entry.getValue());
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(Object o) {
        Map.Entry entry = (Map.Entry) o;
        if (contains(entry)) {
            map.remove(entry.getKey());
            return true;
        }
        return false;
    }

    @Override
    public void clear() {
        map.clear();
    }
}
