package app.cast2;

import java.util.Collections;

/** The empty overflow of a {@link SmallSortedMap}. */
public final class EmptyEntries {
    private EmptyEntries() {
    }

    public static Iterable iterable() {
        return Collections.emptySet();
    }
}
