/*
 * Interface with no members, implemented by cast event listener types.
 */
package app.cast2;

public interface CastEventListener {
}
