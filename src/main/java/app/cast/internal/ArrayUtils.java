/*
 * Copies between a primitive int array and a boxed Integer list element by element, keeping the
 * order and returning a new container on each call.
 */
package app.cast.internal;

import java.util.ArrayList;
import java.util.List;

/** int[] and List&lt;Integer&gt; conversions. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static List<Integer> toList(int[] values) {
        List<Integer> list = new ArrayList<>(values.length);
        for (int value : values) {
            list.add(value);
        }
        return list;
    }

    /**
     * Each element is unboxed as it is read, so a null entry throws NullPointerException; an empty
     * list gives a zero-length array.
     */
    public static int[] toArray(List<Integer> values) {
        int[] array = new int[values.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = values.get(i);
        }
        return array;
    }
}
