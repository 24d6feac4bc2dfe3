/*
 * Item click handler that ignores its payload and does nothing.
 */
package app.click

object NoOpItemClickHandler : (ClickPayload) -> Unit {
    override fun invoke(payload: ClickPayload) {}
}
