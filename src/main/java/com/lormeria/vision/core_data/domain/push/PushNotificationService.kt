/*
 * Receives Firebase Cloud Messaging callbacks, logging lifecycle and token events, and passes each
 * message's data map to a Koin-injected handler, which is resolved on first access. The handler
 * parses the map into a payload and displays it when parsing succeeds. The raw data is logged in
 * both cases.
 */
package com.lormeria.vision.core_data.domain.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.Logger
import org.koin.android.ext.android.inject
import app.pushnotification.PushHandler
import pushnotification.PushPayload

class PushNotificationService : FirebaseMessagingService() {
    val processor: PushHandler<PushPayload> by inject()

    override fun onCreate() {
        super.onCreate()
        Logger.log("FirebaseMessaging onCreate")
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        Logger.log("FirebaseMessaging   onDeletedMessages")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A null result means the data did not parse, so nothing is displayed.
        val payload = processor.parsePayload(remoteMessage.data)
        if (payload != null) {
            Logger.log("Notification arrived %s", payload)
            processor.display(payload)
        }
        Logger.log("Notification raw %s", remoteMessage.data)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        Logger.log("FirebaseMessaging got new token %s", newToken)
    }
}
