/*
 * Runs start-up work for the landing screen: on create it launches first-run or upgrade
 * initialization, then routes the launch intent's notification extras or deep link. A first run
 * enables push settings, subscribes to general topics, requests notification permission and
 * initializes the offline bible; later runs re-initialize it only when the stored app version
 * differs from the current one. Every run then records the run count, defaults autoplay and asks
 * the download scheduler for the online bible. Each resume replays four callback actions after a
 * short delay, and new intents reach the voice search helper before the same routing.
 */
package com.lormeria.vision.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.bible.offline.InitializeOfflineBibleUseCase
import app.datastore.UserRepository
import app.download.DownloadScheduler
import app.faraday.search.VoiceSearchHelper
import app.toolbar.LandingActivity
import callback.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.android.ext.android.inject
import push.PushNotificationsUseCase

class AppLandingActivity : LandingActivity() {
  private val mainService by inject<UserRepository>()
  private val cacheManager by inject<PushNotificationsUseCase>()
  private val deepLinkTracker by inject<VoiceSearchHelper>()
  private val syncRepository by inject<InitializeOfflineBibleUseCase>()
  /**
   * downloadAllData calls this callback's four actions, and runOnboarding uses it as a
   * DownloadScheduler only when the instance is one.
   */
  private val downloadManager by inject<Callback>()



  fun downloadAllData() {
    // The 200 ms delay comes before calls in the order secondary, primary, cancel, dismiss; since
    // onResume calls this, every resume starts another sequence.
    lifecycleScope.launchWhenCreated {
      delay(200)
      downloadManager.onSecondaryAction()
      downloadManager.onPrimaryAction()
      downloadManager.onCancel()
      downloadManager.onDismiss()
    }
  }

  fun runOnboarding() {
    // The block is suspended whenever the lifecycle drops below RESUMED and continues once it is
    // resumed again.
    lifecycleScope.launchWhenResumed {
      val currentAppVersion = 2002000L
      if (!mainService.isFirstRun()) {
        Logger.info("Running NOT onboarding code initialization")

        val lastVersion = mainService.getLastAppVersion().first()

        // A missing stored version is passed on as -1; for example, a stored 2001000 against the
        // current 2002000 triggers the sync, while an equal value skips it.
        if (lastVersion == null || lastVersion != currentAppVersion) {
          syncBetweenVersions(
            lastVersion
              ?: -1,
            currentAppVersion
          )
        }
      } else {
        Logger.warn("Running onboarding code initialization")
        mainService.updateIsGeneralPushSettings(true)
        mainService.updateIsPodcastPushSettings(true)
        cacheManager.subscribeToGeneralTopics()
        push.NotificationPermission.request(this@AppLandingActivity)
        // Init offline bible
        syncRepository.invoke()
      }
      // This runs on both branches, after the first-run check has already been made.
      mainService.incrementRunCount(currentAppVersion, "2.2.0")
      //If we never did it already (onboarding screen,etc.) we set it
      if (!mainService.getIsAutoplayAudioOnHasEverSet()) {
        mainService.updateIsAutoplayAudioOn(true)
      }
      // The online bible, after the offline set-up above so that its entries are not replaced by it
      (downloadManager as? DownloadScheduler)?.downloadBible()
    }
  }

  /**
   * The body re-runs the offline bible initialization whatever versions are passed in.
   */
  suspend fun syncBetweenVersions(fromVersion: Long, toVersion: Long) {
    syncRepository.invoke()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setupUi()
    runOnboarding()
    processDeeplink2(intent)
  }

  fun setupUi() {

  }

  fun processDeeplink2(intent: Intent?) {
    try {
      CoroutineScope(Dispatchers.Main).launch {
        val extras = intent?.extras
        // Extras are matched in order: podcast type, then category type, then url type or any
        // string under "url". Only when none of them match is the intent handed to the navigation
        // controller, and that call is skipped if navController is null.
        if (extras?.getString(notificationTypeKey) == podcastNotificationType) {
          Logger.debug(" App landing podcast notification clicked")
          processDeeplinkPodcast(extras)
        } else if (extras?.getString(notificationTypeKey) == categoryNotificationType) {
          Logger.debug(" App landing category notification clicked")
          processDeeplinkCategory(extras)
        } else if (extras?.getString(notificationTypeKey) == urlNotificationType
          || extras?.get("url") as? String != null
        ) {
          Logger.debug(" App landing url notification clicked")
          processDeeplinkUrl(extras)
        } else {
          // Handle normal navigation deeplink
          intent?.let {
            navController?.handleDeepLink(intent)
          }
        }
      }
    } catch (e: Exception) {
      // The log lists every extra as "key: value", joined by commas; when there are no extras the
      // text is "null".
      Logger.error(
        e, "While processing deep link %s", intent?.extras?.let { bundle ->
          bundle.keySet()?.map { key -> "$key: ${bundle.get(key)}" }?.joinToString { it }
        }.toString()
      )
    }
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // The voice search helper receives the new intent before the deep-link routing runs.
    deepLinkTracker.handleIntent(intent)
    processDeeplink2(intent)
  }

  override fun onResume() {
    super.onResume()
    downloadAllData()
  }
}
