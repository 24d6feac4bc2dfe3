/*
 * Configures the show profile fragment with fixed settings: progress observation and change
 * animation turned off, episode id 0, and a 20dp top padding on the list once the superclass has
 * built the view.
 */
package app.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.podcast.profile.PodcastShowProfileFragment
import app.ui2.ViewUtils

abstract class BaseSubscriptionFragment: PodcastShowProfileFragment() {
  /**
   * Never reassigned, so both overrides below return false.
   */
  private var headerVisible = false
  private var footerVisible = false
  private val defaultEpisodeId: Long? = 0L
  override fun shouldObserveProgress(): Boolean = headerVisible
  override fun getAnimateChanges(): Boolean = footerVisible


  override val episodeId: Long? get() = defaultEpisodeId


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ):View? {
    val view: View? = super.onCreateView(inflater, container, savedInstanceState)
    binding.recyclerView.setPadding(0, ViewUtils.dp(20), 0, 0);
    return view;
  }
}
