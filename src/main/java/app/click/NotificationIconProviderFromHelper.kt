/*
 * Reads notificationIconRes from the wrapped helper on each call, never caching it.
 */
package app.click

class NotificationIconProviderFromHelper(private val clickHelper: ClickHelper) : () -> Int {
    override fun invoke() = clickHelper.notificationIconRes
}
