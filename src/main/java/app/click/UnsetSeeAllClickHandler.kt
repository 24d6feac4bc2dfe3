/*
 * See-all click fallback that only logs a message and drops the payload.
 */
package app.click

import logging.Logger

object UnsetSeeAllClickHandler: (ClickPayload) -> Unit {
    override fun invoke(payload: ClickPayload) {
        Logger.log("Unset click handler called (1)")
    }
}
