/*
 * Provider function that returns the fixed value 1 on every call.
 */
package app.click

object DefaultNotificationIconProvider: () -> Int {
    override fun invoke() = 1
}
