package app.cast2;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A map that keeps up to a fixed number of entries in a sorted array and every further entry in
 * an overflow tree map. Lookups in the array use a binary search.
 *
 * <p>Note that it also maintains a descending view of the overflow map.
 */
public class SmallSortedMap extends AbstractMap {

    public final int maxSize;
    public List arrayEntries;
    public Map overflowMap;
    public Map overflowMapDescending;
    public boolean immutable;
    public volatile EntrySetView entrySetCache;


    public SmallSortedMap(int size, AccessMarker marker) {
        this.maxSize = size;
        this.arrayEntries = Collections.emptyList();
        this.overflowMap = Collections.emptyMap();
        this.overflowMapDescending = Collections.emptyMap();
    }

    /** Makes the overflow maps unmodifiable and blocks any further change. */
    public void makeImmutable() {
        if (!this.immutable) {
            this.overflowMap = this.overflowMap.isEmpty() ? Collections.emptyMap()
                    : Collections.unmodifiableMap(this.overflowMap);
            this.overflowMapDescending = this.overflowMapDescending.isEmpty() ? Collections.emptyMap()
                    : Collections.unmodifiableMap(this.overflowMapDescending);
            this.immutable = true;
        }
    }

    public final boolean isImmutable() {
        return this.immutable;
    }

    /**
    * @return the number of entries held in the array
    */
    public final int getArraySize() {
        return this.arrayEntries.size();
    }

    /** This method is in place in-lieu of array semantics of using [] */
    public final Map.Entry getArrayEntry(int index) {
        return (Map.Entry) this.arrayEntries.get(index);
    }

    @Override
    public final int size() {
        return this.arrayEntries.size() + this.overflowMap.size();
    }

    @Override
    public final boolean containsKey(Object o) {
        final Comparable key = (Comparable) o;
        return findArrayIndex(key) >= 0 || this.overflowMap.containsKey(key);
    }

    @Override
    public final Object get(Object o) {
        final Comparable key = (Comparable) o;
        int index = findArrayIndex(key);
        if (index >= 0) {
            return ((SortedEntry) this.arrayEntries.get(index)).getValue();
        }
        return this.overflowMap.get(key);
    }

    @Override
    public final Object put(Object key, Object value) {
        return putEntry((Comparable) key, value);
    }

    @Override
    public final void clear() {
        this.checkMutable();
        if (!this.arrayEntries.isEmpty()) {
            this.arrayEntries.clear();
        }
        if (!this.overflowMap.isEmpty()) {
            this.overflowMap.clear();
        }
    }

    @Override
    public final Object remove(Object o) {
        this.checkMutable();
        final Comparable key = (Comparable) o;
        int index = findArrayIndex(key);
        if (index >= 0) {
            return removeArrayEntryAt(index);
        } else   if (this.overflowMap.isEmpty()) {
            return null;
        } else {
            return this.overflowMap.remove(key);
        }
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new EntrySetView(this, null);
        }
        return this.entrySetCache;
    }

    /**
    * Compares the array entries pairwise when both maps hold the same number of them,
    * otherwise falls back to comparing the entry sets.
    */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SmallSortedMap)) {
            return super.equals(object);
        }
        SmallSortedMap other = (SmallSortedMap) object;
        int size = size();
        if (size != other.size()) {
            return false;
        }

        int n = getArraySize();
        if (n != other.getArraySize()) {
            return this.entrySet().equals(other.entrySet());
        }

        for (int i = 0; i < n; i++) {
            if (!getArrayEntry(i).equals(other.getArrayEntry(i))) {
                return false;
            }
        }
        if (n != size) {
            // After determining that both maps have n entries and that the entries in
            // the array loop equal the ones in the other map, we can simply check
            // that the entries in the overflow map also equal those in the other's
            // overflow map
            return this.overflowMap.equals(other.overflowMap);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int h = 0;
        for (int i = 0, size = getArraySize(); i < size; i++) {
            h += ((SortedEntry) this.arrayEntries.get(i)).hashCode();
        }
        if (this.overflowMap.size() > 0) {
            h += this.overflowMap.hashCode();
        }
        return h;
    }

    /**
    * Returns the overflow entries, or an empty iterable when there are none.
    */
    public final Iterable overflowEntries() {
        return this.overflowMap.isEmpty() ?
            EmptyEntries.iterable() :
            this.overflowMap.entrySet();
    }

    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
    * @return null if the entry did not exist, otherwise the previous value associated with the key
    */
    public final Object putEntry(Comparable key, Object value) {
        this.checkMutable();
        int index = findArrayIndex(key);
        if (index >= 0) {
            return ((SortedEntry) this.arrayEntries.get(index)).setValue(value);
        }
        // the key was not found in the array
        this.checkMutable();

        if (this.arrayEntries.isEmpty() && !(this.arrayEntries instanceof ArrayList)) {
            this.arrayEntries = new ArrayList(this.maxSize);
        }

        // Insert the new entry into the array
        int insertionPoint = -(index + 1);
        if (insertionPoint >= this.maxSize) {
            // put directly in overflow
            return getOverflowMap().put(key, value);
        }
        // only add it to the array if it will be within max size
        if (this.arrayEntries.size() == this.maxSize) {
            // the array is full, kick out the last value in the array into the tree
            SortedEntry lastEntryInArray =
                (SortedEntry) this.arrayEntries.remove(this.maxSize - 1);
            getOverflowMap().put(lastEntryInArray.getSortKey(), lastEntryInArray.getValue());
        }
        this.arrayEntries.add(insertionPoint, new SortedEntry(this, key, value));
        return null;
    }

    public final int findArrayIndex(Comparable key) {
        int lo = 0;
        int hi = this.arrayEntries.size() - 1;

        // binary search
        int initialIndex = -(hi+2);
        if (hi >= 0) {
            int cmp = key.compareTo(((SortedEntry) this.arrayEntries.get(hi)).getSortKey());
            if (cmp > 0) {
                return initialIndex;
            } else if (cmp == 0) {
                return hi;
            }
        }
        while (lo <= hi) {
            int mid = (lo + hi) / 2;
            int cmp = key.compareTo(((SortedEntry) this.arrayEntries.get(mid)).getSortKey());
            if (cmp < 0) {
                hi = mid - 1;
            } else if (cmp == 0) {
                return mid;
            } else {
                lo = mid + 1;
            }
        }
        // Return -(insertionIndex + 1)
        return -(lo + 1);
    }

    public final SortedMap getOverflowMap() {
        this.checkMutable();
        if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
            this.overflowMap = new TreeMap<>();
            this.overflowMapDescending = ((TreeMap) this.overflowMap).descendingMap();
        }
        return (SortedMap) this.overflowMap;
    }

    public final Object removeArrayEntryAt(int index) {
        this.checkMutable();
        final Object removed = ((SortedEntry) this.arrayEntries.remove(index)).getValue();
        if (!this.overflowMap.isEmpty()) {
            Iterator iterator = getOverflowMap().entrySet().iterator();
            Map.Entry next = (Map.Entry) iterator.next();
            this.arrayEntries.add(
                new SortedEntry(this, (Comparable) next.getKey(), next.getValue()));
            iterator.remove();
        }
        return removed;
    }

    public static Object accessRemoveArrayEntryAt(SmallSortedMap map, int index) {
        return map.removeArrayEntryAt(index);
    }

    public static List accessArrayEntries(SmallSortedMap map) {
        return map.arrayEntries;
    }

    public static Map accessOverflowMap(SmallSortedMap map) {
        return map.overflowMap;
    }

    public static void accessCheckMutable(SmallSortedMap map) {
        map.checkMutable();
    }

}
