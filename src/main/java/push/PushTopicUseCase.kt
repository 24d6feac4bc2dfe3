package push

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.android.gms.common.GoogleApiAvailability
import timber.log.Timber

/**
 * Each topic request first checks that Google Play services are available and that the topic is
 * not blank.
 */
open class PushTopicUseCase internal constructor(
    private val context: Context,
    private val firebaseMessaging: FirebaseMessaging,
    private val isDebug: Boolean
) {
    companion object {

        /**
         * Log the firebase subscription result. Used as convenience for [PushTopicUseCase.subscribeTopic]
         * or [PushTopicUseCase.unsubscribeTopic].
         *
         * @param topicSubscriptionRequest The subscription or unsubscription request.
         * @param firebaseTopic The topic for the firebase subscription topic.
         * @param task The task resolving the topic subscription request.
         */
        private fun logSubscriptionResult(topicSubscriptionRequest: Boolean, firebaseTopic: String, task: Task<Void>) {
            Timber.i("  FirebaseMessaging   subscribe(%s) to %s = success %s",topicSubscriptionRequest, firebaseTopic, task.isSuccessful)
        }

        /**
         * Log the firebase subscription failure. Used as convenience for [PushTopicUseCase.subscribeTopic]
         * or [PushTopicUseCase.unsubscribeTopic].
         *
         * @param exception The exception raised by the topic subscription failure.
         */
        private fun logSubscriptionFailure(exception: Exception) {
            Timber.e(exception, "Something didn't work?")
        }

        /**
         * Log the firebase subscription generic failure. Used as convenience for [PushTopicUseCase.subscribeTopic]
         * or [PushTopicUseCase.unsubscribeTopic].
         */
        private fun logGenericFailure() {
            Timber.i("Something didn't work? (2)")
        }

        /**
         * Only code 0 counts as available. Any other code goes to Timber.d and returns false, so
         * callers make no Firebase call.
         */
        fun isGooglePlayAvailable(context: Context): Boolean {
            val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context.applicationContext)
            // 0 means Google Play services are available
            return if (code == 0) {
                true
            } else {
                Timber.d("Google play availability returns %s", code)
                false
            }
        }
    }

    /**
     * Only debug builds request the token at construction.
     */
    init {
        if (isDebug) {
            printFirebaseToken()
        }
    }

    fun printFirebaseToken() {
        // Runs in a new coroutine scope, so the constructor returns without waiting for the token.
        CoroutineScope(Dispatchers.IO).launch {
            firebaseMessaging.token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Timber.e("FirebaseMessaging failed to get token")
                } else {
                    Timber.i("FirebaseMessaging token is %s", task.result)
                }
            }
        }
    }

    /**
     * Subscribe or unsubscribe the current application to a [topic]
     *
     * @param topic The topic that the push notification system use to create a list for subscribers
     * @param add True to subscribe, false to unsubscribe
     */
    private fun changeTopicSubscription(
        topic: String,
        add: Boolean
    ) {
        // Both Firebase calls return a Task<Void>, so one callback chain handles subscribe and
        // unsubscribe alike.
        val subscriptionResult = if (add) {
            firebaseMessaging.subscribeToTopic(topic)
        } else {
            firebaseMessaging.unsubscribeFromTopic(topic)
        }
        // The first callback gets the finished task, the second an Exception, and the third takes
        // no argument. Each one only logs and nothing is retried.
        subscriptionResult.addOnCompleteListener {
            logSubscriptionResult(add, topic, it)
        }.addOnFailureListener {
            logSubscriptionFailure(it)
        }.addOnCanceledListener {
            logGenericFailure()
        }
    }

    /**
     * @param subscribe subscribe or unsubscribe
     */
    private fun updateSubscription(topic: String?, subscribe: Boolean) {
        // The checks run in order. With no Play services nothing else is checked, and a null or
        // blank topic never reaches Firebase.
        when {
            !isGooglePlayAvailable(context.applicationContext) -> {
                Timber.d("No action, there's no google play on phone")
            }
            topic.isNullOrBlank() -> {
                Timber.w("Trying to update subscription to invalid topic '%s' (%s) ", topic, subscribe)
            }
            else -> changeTopicSubscription(topic, subscribe)
        }
    }

    /**
     * @param topic the topic to subscribe
     */
    fun subscribeTopic(topic: String?) {
        updateSubscription(topic, true)
    }

    /**
     * Convenience method
     *
     * @param topic the topic to unsubscribe from
     */
    fun unsubscribeTopic(topic: String?) {
        updateSubscription(topic, false)
    }
}
