package app.cast2;

import java.util.AbstractCollection;

/** A read-only collection (Guava's ImmutableCollection, shaded). */
public abstract class FrozenCollection extends AbstractCollection {

    public FrozenList asList() {
        throw new UnsupportedOperationException();
    }

    public abstract FrozenIterator unmodifiableIterator();

    /** Copies the elements into objArr from index i on, and returns the index after the last. */
    public int copyIntoArray(Object[] objArr, int i) {
        for (Object o : this) {
            objArr[i++] = o;
        }
        return i;
    }

    @Override
    public final boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
