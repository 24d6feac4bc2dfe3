/*
 * Returns time from a swappable source, system milliseconds by default.
 */
package app.support

object Clock {
  var timeSource: () ->Long = System::currentTimeMillis
  fun now(): Long = timeSource()
}
