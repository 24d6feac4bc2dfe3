/*
 * Base class with no members, extended by NullSafeEquals.
 */
package app.cast2;

public class ObjectBase {
}
