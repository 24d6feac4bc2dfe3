package app.pushnotification

/**
 * Converts a push data map into a typed payload, then shows that payload.
 */
interface PushHandler<T: BaseServiceBinder> {

    fun parsePayload(data: Map<String, String>): T

    fun display(payload: T)

}
