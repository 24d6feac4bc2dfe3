/*
 * Click payload that carries any value, including null, untyped.
 */
package app.click

data class ClickPayloadAny(val payload: Any?) : ClickPayload()
