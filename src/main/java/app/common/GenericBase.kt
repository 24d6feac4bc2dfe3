/*
 * Sealed generic base, so its direct subclasses such as NoOp are fixed.
 */
package app.common

sealed class GenericBase<T>
