/*
 * Base of read-only random-access lists: subclasses supply get and size, and every read operation
 * here is built on those two. Iteration hands out FrozenListIterator cursors, and searches scan by
 * index with null-aware equality. The index-based mutators throw UnsupportedOperationException.
 */
package app.cast2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

/** A read-only list (Guava's ImmutableList, shaded). */
public abstract class FrozenList extends FrozenCollection implements List, RandomAccess {

    @Override
    public abstract Object get(int index);

    @Override
    public final FrozenList asList() {
        return this;
    }

    @Override
    public FrozenIterator unmodifiableIterator() {
        // Both iterator forms start a FrozenListIterator at index 0, so the returned iterator's
        // remove() throws.
        return listIterator(0);
    }

    @Override
    public FrozenIterator iterator() {
        return listIterator(0);
    }

    @Override
    public FrozenListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public FrozenListIterator listIterator(int index) {
        return new FrozenListIterator(this, index);
    }

    @Override
    public int indexOf(Object o) {
        // Scans from the front; Objects.equals lets a null o match a null element. Returns -1 when
        // nothing matches, including on an empty list.
        for (int i = 0; i < size(); i++) {
            if (Objects.equals(o, get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object o) {
        // Scans from size()-1 down to 0, so the highest matching index wins. For example, in [a,
        // b, a], lastIndexOf(a) is 2 while indexOf(a) is 0.
        for (int i = size() - 1; i >= 0; i--) {
            if (Objects.equals(o, get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        // The sublist is a read-only copy, not a live view. Bounds are checked only by get(i), and
        // fromIndex >= toIndex gives an empty list.
        List copy = new ArrayList();
        for (int i = fromIndex; i < toIndex; i++) {
            copy.add(get(i));
        }
        return Collections.unmodifiableList(copy);
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection c) {
        throw new UnsupportedOperationException();
    }
}
