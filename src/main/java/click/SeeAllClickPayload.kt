package click

import app.click.ClickPayload

/**
 * A "see all" button click, carrying the payload of the row whose button was tapped.
 */
data class SeeAllClickPayload(val payload: ClickPayload) : ClickPayload()
