/*
 * MarkerProvider implementation with no members or state of its own.
 */
package app.cast2;

public final class NoOpHandlerFactory implements MarkerProvider {}
