/*
 * Shows a notifications settings screen with a general push switch, a podcast push switch and one
 * switch per news category, and keeps push topic subscriptions and stored preferences in step with
 * them. setupViews starts a lifecycle-scoped coroutine that reads the stored general and podcast
 * flags into their switches, then rebuilds the category rows from each emission of the cached
 * today response. Each switch change runs on the IO dispatcher: it changes a topic subscription
 * first, then writes the matching stored flag or category name. Tapping a row clicks its switch,
 * so rows and switches share one change handler.
 */
package com.lormeria.vision.feature.settings.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lormeria.vision.core_data.domain.server.JalveRoResponse
import com.lormeria.vision.core_data.domain.server.TodayResponse
import com.google.android.material.switchmaterial.SwitchMaterial
import app.datastore.UserRepository
import app.resources.MoreLinkResources
import settings.SettingsIds
import settings.SettingsLayoutIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.map
import app.navigation3.AnalyticsFragment
import unstructured.NewsRepository
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.TypeQualifier
import push.PushNotificationsUseCase
import push.PushTopicUseCase
import app.ui.settings.SwitchBaseBinding

class NotificationsFragment : AnalyticsFragment() {

    private val screenNameRes = MoreLinkResources.notificationsScreenName
    private val topicSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { inject<PushTopicUseCase>().value }
    private val pushSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { inject<PushNotificationsUseCase>().value }
    private val feedRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { inject<UserRepository>().value }
    private val todayCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The TypeQualifier selects the NewsRepository bound for TodayResponse rather than one for
        // another response type.
        inject<NewsRepository<TodayResponse>>(TypeQualifier(TodayResponse::class)).value
    }
    private lateinit var binding: SwitchBaseBinding
    // Applies general push changes one at a time, in the order the switch produced them.
    private val generalPushLock = Mutex()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding must be assigned here before setupViews runs, because every listener and the
        // collecting coroutine read it.
        binding = SwitchBaseBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@NotificationsFragment
        }
        val root = binding.root
        setupViews()
        return root
    }

    override fun getAnalyticsFragmentNameRes(): Int {
        return screenNameRes
    }

    // Adds one switch row per category, checked when its feed is already subscribed.
    private suspend fun addCategoriesToView(categoryList: List<JalveRoResponse>?) {
        if (categoryList == null) return
        // Each emission of the feed lists every category again, so earlier rows are replaced.
        binding.listContainer.removeAllViews()
        for (topicCategory in categoryList) {
            val itemView = layoutInflater.inflate(SettingsLayoutIds.categoryItem, binding.listContainer, false)
            val textView = itemView.findViewById<View>(SettingsIds.categoryTitle) as TextView
            val pushSwitch = itemView.findViewById<View>(SettingsIds.categorySwitch) as SwitchMaterial
            val switchRow = itemView.findViewById<View>(SettingsIds.categoryRow) as FrameLayout

            // The checked state is set before the listener below is attached, so restoring a saved
            // subscription never runs onCategorySwitchChanged.
            pushSwitch.isChecked = feedRepository.isCategoryNameSubscribed(topicCategory.feedName ?: "")
            textView.text = topicCategory.title

            // performClick toggles the switch, which then fires the checked-change listener, so a
            // tap on the row and a tap on the switch take the same path.
            switchRow.setOnClickListener { onSwitchRowClicked(pushSwitch, it) }
            pushSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onCategorySwitchChanged(
                    topicCategory,
                    buttonView,
                    isChecked
                )
            }

            binding.listContainer.addView(itemView)
        }
    }

    private fun setupViews() {
        lifecycleScope.launch {
            // The launch body may suspend before these assignments, after the listeners below are
            // already attached; setting a switch to its stored value then reaches the change
            // handlers, which return early because the value equals the stored one.
            binding.switchNotify.isChecked = feedRepository.getIsGeneralPushSettings()
            binding.switchAutoplay.isChecked = feedRepository.getIsPodcastPushSettings()
            val categoriesFlow = todayCache
                .observe()
                .map { todayResponse -> todayResponse?.categoryList }
            // collect suspends for as long as lifecycleScope is active. A null response or a null
            // categoryList maps to null, which addCategoriesToView ignores, so the existing rows
            // stay.
            categoriesFlow.collect {
                addCategoriesToView(it)
            }
        }
        binding.rowTwo.setOnClickListener { onPushRowClicked(it) }
        binding.switchNotify.setOnCheckedChangeListener { buttonView, isChecked ->
            onPushSwitchChanged(
                buttonView,
                isChecked
            )
        }
        binding.rowThree.setOnClickListener { onDigestRowClicked(it) }
        binding.switchAutoplay.setOnCheckedChangeListener { buttonView, isChecked ->
            onDigestSwitchChanged(
                buttonView,
                isChecked
            )
        }
    }

    private fun onCategorySwitchChanged(
        topicCategory: JalveRoResponse,
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        // This scope is not tied to the fragment, so the subscription change and the stored name
        // update run even if the screen closes first.
        CoroutineScope(Dispatchers.IO).launch {
            if (isChecked) {
                topicSettings.subscribeTopic(topicCategory.firebaseTopic)
                feedRepository.addCategoryName(topicCategory.feedName ?: "")
            } else {
                topicSettings.unsubscribeTopic(topicCategory.firebaseTopic)
                feedRepository.removeCategoryName(topicCategory.feedName ?: "")
            }
        }
    }

    private fun onPushSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // UNDISPATCHED runs the coroutine on the calling main thread until it first suspends, so
        // each change reaches the lock's queue in the order the switch fired, and the fair Mutex
        // keeps that order.
        CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) {
            generalPushLock.withLock {
                // the stored value shown when the screen opens is no change: topics stay as they are
                if (feedRepository.getIsGeneralPushSettings() == isChecked) return@withLock
                if (isChecked) {
                    pushSettings.subscribeToGeneralTopics()
                } else {
                    pushSettings.unsubscribeFromGeneralTopics()
                }
                // Writing the flag inside the lock means the next queued change compares against
                // it: stored true, quick off then on gives unsubscribe and store false, then
                // subscribe and store true.
                feedRepository.updateIsGeneralPushSettings(isChecked)
            }
        }
    }

    private fun onDigestSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // As with the general switch, a value equal to the stored one makes no subscription
            // change.
            if (feedRepository.getIsPodcastPushSettings() == isChecked) return@launch
            pushSettings.updatePodcastPushSubscription(isChecked)
            feedRepository.updateIsPodcastPushSettings(isChecked)
        }
    }

    private fun onSwitchRowClicked(pushSwitch: SwitchMaterial, view: View) {
        pushSwitch.performClick()
    }

    private fun onPushRowClicked(view: View) {
        binding.switchNotify.performClick()
    }

    private fun onDigestRowClicked(view: View) {
        binding.switchAutoplay.performClick()
    }
}
