package app.cast2;

import java.util.Iterator;

/** An iterator that refuses remove (Guava's UnmodifiableIterator, shaded). */
public abstract class FrozenIterator implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
