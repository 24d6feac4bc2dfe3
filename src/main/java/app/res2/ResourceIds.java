/*
 * Holds one fixed view id, assigned once in a static block.
 */
package app.res2;

public final class ResourceIds {

    public static final int viewId;

    static {
        viewId = 2131362912;
    }
}
