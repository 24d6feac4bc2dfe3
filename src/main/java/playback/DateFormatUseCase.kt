package playback

import com.lormeria.bardeen.feature.domain.nowplaying.NowPlayingResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The now-playing store that NowPlayingDownloadWorker is given as its nowPlayingRepository: it
 * keeps the last show schedule the worker downloaded (null until the first download), for the
 * screens to read.
 */
class DateFormatUseCase {
    private val schedule = MutableStateFlow<NowPlayingResponse?>(null)

    val nowPlaying: StateFlow<NowPlayingResponse?> get() = schedule

    fun save(response: NowPlayingResponse) {
        schedule.value = response
    }
}
