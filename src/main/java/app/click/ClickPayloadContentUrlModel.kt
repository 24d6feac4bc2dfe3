/*
 * Click payload wrapping a nullable ClickEvents, built by ClickHelper's contentUrlHandler.
 */
package app.click

import app.click.model.ClickEvents

data class ClickPayloadContentUrl(val payload: ClickEvents?): ClickPayload()
