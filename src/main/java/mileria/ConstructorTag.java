package mileria;

/** Tag type that only selects the {@link ClientCallbacks} constructor. */
public final class ConstructorTag {
    private ConstructorTag() {
    }
}
