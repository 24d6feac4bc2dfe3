/*
 * Fixed-size list reading length elements from a shared array, one from every second slot after
 * the offset.
 */
package app.cast2;

import java.util.Objects;

public final class RegularArrayList extends FrozenList {
    public final transient Object[] array;
    public final transient int offset;
    /**
     * This counts elements, not array slots, so the array needs at least offset + 2 * length - 1
     * slots.
     */
    public final transient int length;

    public RegularArrayList(Object[] objArr, int offset, int length) {
        this.array = objArr;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int i) {
        // Example: with offset 1, index 2 reads slot 5. A null slot makes requireNonNull throw
        // instead of returning null.
        Checks.checkElementIndex(i, length, "index");
        // Elements are stored every second slot, starting at the offset.
        return Objects.requireNonNull(this.array[i + i + this.offset]);
    }

    @Override
    public final int size() {
        return this.length;
    }

}
