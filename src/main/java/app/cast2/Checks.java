/*
 * Two static guards throw on bad input and otherwise return their argument, so a call can wrap a
 * value inline.
 */
package app.cast2;

/** Argument checks of the shaded collections (Guava's Preconditions). */
public final class Checks {
    private Checks() {
    }

    /**
     * Accepts 0 through size − 1: index 3 with size 3 and desc "key" throws "key (3) must be in
     * [0, 3)", and size 0 rejects every index.
     */
    public static int checkElementIndex(int index, int size, String desc) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(desc + " (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
