/*
 * See-all click handler that ignores its payload and does nothing.
 */
package app.click

object NoOpSeeAllClickHandler : (ClickPayload) -> Unit {
    override fun invoke(payload: ClickPayload) {}
}
