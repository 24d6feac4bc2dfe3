/*
 * Adds 20 dp of top padding to the show profile list once the base class has created the view.
 * Animated changes and progress observation follow two private flags that start false and are
 * never changed in this class.
 */
package podcast.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.podcast.profile.PodcastShowProfileFragment
import app.ui2.ViewUtils

abstract class PaddedFragment : PodcastShowProfileFragment() {
    private var loadingEnabled: Boolean = false
    private var refreshable = false
    override val episodeId: Long? = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding.recyclerView.apply {
            // dpToPx turns 20 dp into pixels for the screen density, and only the top edge gets
            // that padding.
            ViewUtils.dpToPx(20).let {
                setPadding(0, it, 0, 0)
            }
        }
        return view
    }

    override fun getAnimateChanges(): Boolean =
        refreshable
    override fun shouldObserveProgress(): Boolean =
        loadingEnabled
}
