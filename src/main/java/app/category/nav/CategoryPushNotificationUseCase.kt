/*
 * Drives a category's notification bell. It reads whether the category name is stored as
 * subscribed, shows the matching icon, and flips that state on each tap. Every change goes through
 * updateSubscription, which moves the push topic subscription and the stored category name
 * together. setupView has to run inside a coroutine before the button responds to taps.
 */
package app.category.nav

import android.view.View
import android.widget.ImageView
import app.datastore.UserRepository
import app.navigation3.vibrate
import au.org.vision.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import push.PushTopicUseCase

class CategoryPushNotificationUseCase(
    private val pushTopicUseCase: PushTopicUseCase,
    private val userRepository: UserRepository,
) {
    suspend fun setupView(
        notificationButton: ImageView?,
        categoryName: String?,
        firebaseTopic: String?,
    ) {
        // A null categoryName is looked up, added and removed as the empty string, so all
        // null-named categories share one stored entry.
        val isCategoryNameSubscribed = userRepository.isCategoryNameSubscribed(categoryName ?: "")
        notificationButton?.setBellIcon(isCategoryNameSubscribed)
        notificationButton?.setOnClickListener {
            onBellClicked(
                categoryName = categoryName,
                firebaseTopic = firebaseTopic,
                notificationButton = notificationButton,
                view = it
            )
        }
    }

    suspend fun updateSubscription(
        updateCategorySubscription: Boolean,
        firebaseTopic: String?,
        categoryName: String?,
    ) {
        if (updateCategorySubscription) {
            pushTopicUseCase.subscribeTopic(firebaseTopic)
            userRepository.addCategoryName(categoryName ?: "")
        } else {
            pushTopicUseCase.unsubscribeTopic(firebaseTopic)
            userRepository.removeCategoryName(categoryName ?: "")
        }
    }

    private fun ImageView.setBellIcon(isSubscribed: Boolean) {
        setImageResource(
            if (isSubscribed) {
                R.drawable.ic_baseline_notifications_24
            } else {
                R.drawable.ic_outline_notifications_off_24
            }
        )
    }

    private fun onBellClicked(
        categoryName: String?,
        firebaseTopic: String?,
        notificationButton: ImageView,
        view: View,
    ) {
        // Each click launches on a new Main-dispatcher scope and reads the stored state again
        // instead of reusing the value from setupView. For example, a stored subscribed value of
        // true gives updateCategorySubscription false, which unsubscribes.
        CoroutineScope(Dispatchers.Main).launch {
            val updateCategorySubscription =
                !userRepository.isCategoryNameSubscribed(categoryName ?: "")
            updateSubscription(
                updateCategorySubscription = updateCategorySubscription,
                firebaseTopic = firebaseTopic,
                categoryName = categoryName
            )
            // The icon changes only after both the topic call and the repository call have
            // returned.
            notificationButton.setBellIcon(updateCategorySubscription)
            notificationButton.context?.let {
                it.vibrate()
            }
        }
    }
}
