/*
 * Manages push-topic subscriptions by passing topic names to PushTopicUseCase. The general methods
 * handle a fixed general topic, plus two development topics when isDebug is set. The podcast
 * update suspends to read the stored episode subscriptions from the DAO, then subscribes or
 * unsubscribes each one's topic depending on its flag.
 */
package push

import app.episode.dao.EpisodeSubscriptionDao
import kotlinx.coroutines.flow.firstOrNull

class PushNotificationsUseCase constructor(
    private val pushTopicUseCase: PushTopicUseCase,
    private val subscriptionDao: EpisodeSubscriptionDao,
    private val isDebug: Boolean
){

    /**
     * Takes only the first list the flow emits; it is null when the flow completes without
     * emitting, and the update then does nothing.
     */
    private suspend fun getSubscriptions() = subscriptionDao.getAllSubscriptions().firstOrNull()

    fun subscribeToGeneralTopics() {
        pushTopicUseCase.subscribeTopic("general")

        if(isDebug) {
            pushTopicUseCase.subscribeTopic("development")
            pushTopicUseCase.subscribeTopic("general-dev")
        }
    }

    fun unsubscribeFromGeneralTopics() {
        pushTopicUseCase.unsubscribeTopic("general")

        if(isDebug) {
            pushTopicUseCase.unsubscribeTopic("development")
            pushTopicUseCase.unsubscribeTopic("general-dev")
        }
    }

    suspend fun updatePodcastPushSubscription(updateSubscription: Boolean) {
        val subscriptions = getSubscriptions()
        if (updateSubscription) {
            subscriptions?.forEach { subscription ->
                pushTopicUseCase.subscribeTopic(subscription.firebasePushTopic)
            }
        } else {
            subscriptions?.forEach { subscription ->
                pushTopicUseCase.unsubscribeTopic(subscription.firebasePushTopic)
            }
        }
    }

    companion object
}
