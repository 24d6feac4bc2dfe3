package app.cast2;

import javax.annotation.CheckForNull;

/** Null-safe equality check. */
public final class NullSafeEquals extends ObjectBase {

    /** Returns {@code true} if {@code a} and {@code b} are equal, handling null values. */
    public static boolean equalsNullSafe(@CheckForNull Object a, @CheckForNull Object b) {
        if (a == b) {
            return true;
        } else if (a == null) {
            return false;
        } else {
            return a.equals(b);
        }
    }
}
