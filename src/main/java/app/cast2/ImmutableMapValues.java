/*
 * Read-only values view of a map, backed by a separate list. Size comes from the map; membership,
 * iteration, array copying and list access all use the list, so both must hold the same number of
 * entries.
 */
package app.cast2;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class ImmutableMapValues extends FrozenCollection {
    public final transient FrozenMap map;
    public final transient FrozenList values;

    public ImmutableMapValues(FrozenMap map, FrozenList values) {
        this.map = map;
        this.values = values;
    }

    @Override
    public final FrozenList asList() {
        return this.values;
    }

    @Override
    public final FrozenIterator unmodifiableIterator() {
        // Both iterator methods start the list iterator at index 0.
        return this.values.listIterator(0);
    }

    @Override
    public final int copyIntoArray(Object[] objArr, int i) {
        return this.values.copyIntoArray(objArr, i);
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        return this.values.contains(obj);
    }

    @Override
    public final int size() {
        // The size is the map's, not the list's, even though iteration walks the list.
        return this.map.size();
    }

    @Override
    public final Iterator iterator() {
        return this.values.listIterator(0);
    }
}
