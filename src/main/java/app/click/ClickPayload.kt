package app.click

/**
 * What a click hands to a ClickHelper. Open, not sealed: features add their own payloads, and a
 * bare ClickPayload is a click that carries nothing.
 */
open class ClickPayload
