package app.cast2;

/** Tag type of the generated builders' constructors (always passed as null). */
public final class BuilderMarker {
    private BuilderMarker() {
    }
}
