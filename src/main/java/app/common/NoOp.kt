/*
 * Singleton GenericBase subtype with Any as its type argument and no state.
 */
package app.common

object NoOp : GenericBase<Any>()
