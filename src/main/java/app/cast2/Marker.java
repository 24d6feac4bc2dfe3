package app.cast2;

/** A shared singleton of the Cast SDK's shaded support code, with no members of its own. */
public interface Marker {
}
