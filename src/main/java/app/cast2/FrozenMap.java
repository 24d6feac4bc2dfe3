/*
 * Holds one shared empty map; AbstractMap derives size, get and containsKey from its empty entry
 * set, so lookups find nothing.
 */
package app.cast2;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** A read-only map (Guava's ImmutableMap, shaded). */
public abstract class FrozenMap extends AbstractMap {
    private static final FrozenMap EMPTY = new FrozenMap() {
        @Override
        public Set entrySet() {
            return Collections.emptySet();
        }
    };

    public static FrozenMap empty() {
        return EMPTY;
    }
}
