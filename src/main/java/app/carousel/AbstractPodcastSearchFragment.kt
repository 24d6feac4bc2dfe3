package app.carousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import app.download2.DownloadLiveData
import app.download2.fileExists
import app.faraday.search.VoiceSearchHelper
import app.navigation3.AnalyticsHost
import app.work.WorkSupervisor
import au.org.vision.R
import com.lormeria.bardeen.feature.podcastv2.domain.work.PodcastDownloadWorker
import com.lormeria.faraday.view.search.FaradaySearchView
import kotlinx.coroutines.delay

/**
 * The podcast search screen: a search bar over a list of results (a carousel of matching shows,
 * then matching episodes) from the search view model. Typed keywords go to the view model as they
 * change; a voice search starts at once when the screen is opened for it, and the spoken keyword
 * comes back into the search bar through the [VoiceSearchHelper]. Episodes can be downloaded from
 * the list.
 */
abstract class AbstractPodcastSearchFragment : Fragment(), AnalyticsHost {

    /** The screen's views while it has them. */
    class SearchBinding(val root: View) {
        val searchView: FaradaySearchView = root.findViewById(R.id.podcastSearchView)
        val results: RecyclerView = root.findViewById(R.id.podcastSearchResults)
    }

    var binding: SearchBinding? = null
        private set

    private var adapter: CarouselAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.podcast_search_screen, container, false)
        val binding = SearchBinding(view)
        this.binding = binding
        val adapter = CarouselAdapter(getImageLoader(), ::startDownload, ::cancelDownload, ::checkFileAvailable)
        this.adapter = adapter
        binding.results.adapter = adapter
        getSearchViewModel().results.observe(viewLifecycleOwner) { adapter.submitList(it) }
        setupSearchView(binding.searchView)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    private fun setupSearchView(searchView: FaradaySearchView) {
        searchView.setHint(R.string.search_hint)
        getSearchViewModel().queryLiveData.value?.let { searchView.setKeyword(it) }
        FaradaySearchView.bindListener(searchView) {
            getSearchViewModel().queryLiveData.value = searchView.keyword
        }
        searchView.setClickCancel(getClearClickListener())
        // The helper takes the spoken keyword back into this search bar
        getSearchPresenter().attach(requireActivity(), searchView)
        if (isPlaylistFeatureEnabled()) {
            getSearchPresenter().startVoiceRecognition(requireContext())
        } else {
            lifecycleScope.launchWhenResumed {
                delay(200)
                searchView.requestFocus()
            }
        }
    }

    /** Closes the search screen. */
    fun dismissSearch() {
        navigateUp()
    }

    /** Tracks the screen under its analytics name in both trackers. */
    fun bindFragment(fragment: Fragment) {
        fragment.trackFragment()
    }

    /**
     * Downloads the episode into podcasts/<episodeId>.mp3 (as the show profile does) and follows
     * its progress in the list.
     */
    private fun startDownload(url: String, title: String, episodeId: String) {
        val request = OneTimeWorkRequest.Builder(PodcastDownloadWorker::class.java)
            .setConstraints(getWorkSupervisor().constraints)
            .setInputData(
                Data.Builder()
                    .putString("media_url", url)
                    .putString("folder_path", "podcasts/")
                    .putString("file_title", episodeId)
                    .putString("file_extension", ".mp3")
                    .putString("work_id", episodeId)
                    .putBoolean("broadcast_progress", true)
                    .build()
            )
            .addTag(episodeId)
            .build()
        getWorkSupervisor().workManager.enqueue(request)
        startDownloadService(title, url, episodeId)
        DownloadLiveData.create(requireContext().applicationContext, episodeId).observe(viewLifecycleOwner) { state ->
            val adapter = adapter ?: return@observe
            val position = adapter.currentList.indexOfFirst {
                it is CarouselItem.EpisodeItem && it.episodeWithState.episode.episodeId.toString() == episodeId
            }
            if (position >= 0) adapter.updateProgress(position, state)
        }
    }

    private fun cancelDownload(episodeId: String) {
        getWorkSupervisor().cancelWork(episodeId)
    }

    private fun checkFileAvailable(folder: String, fileName: String): Boolean =
        fileExists(context?.applicationContext, folder, fileName)

    /** Whether the screen was opened for a voice search. */
    abstract fun isPlaylistFeatureEnabled(): Boolean

    abstract fun getImageLoader(): app.click.ClickHelper

    abstract fun getSearchPresenter(): VoiceSearchHelper

    abstract fun getSearchViewModel(): PodcastSearchViewModel

    /** A download of the episode [id] from [url] started. */
    abstract fun startDownloadService(title: String, url: String, id: String)

    abstract fun getClearClickListener(): View.OnClickListener

    abstract fun getWorkSupervisor(): WorkSupervisor
}
