/*
 * Parses push data maps into typed payloads and displays them.
 */
package app.pushnotification

import pushnotification.PushPayload

interface PushHandler<T: PushPayload> {

    fun parsePayload(data: Map<String, String>): T?

    fun display(payload: T)

}
