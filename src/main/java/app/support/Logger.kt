/*
 * Log sink that takes tagged, leveled messages and exposes its own level.
 */
package app.support

interface Logger {
  fun log(type:String, level:Int, message:String, throwable:Throwable?)
  fun getLevel():Int
}
