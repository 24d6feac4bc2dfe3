package app.cast2;

/** Tag type of {@link SmallSortedMap}'s constructor. */
public final class AccessMarker {
    private AccessMarker() {
    }
}
