package app.podcast.profile

import app.click.ClickHelper

/**
 * What the rows of a show profile list may do: (un)subscribe the show from its header, play an
 * episode through the click helper, and start, cancel or look up an episode's download. Downloads
 * are offered only when [isDownloadEnabled].
 */
class ShowProfileItemActions(
    val onSubscribeClick: AvailabilityCheck,
    val clickHelper: ClickHelper,
    val isHeroImageEnabled: Boolean,
    val isDownloadEnabled: Boolean,
    val startDownload: (url: String, title: String, episodeId: String) -> Unit,
    val cancelDownload: (episodeId: String) -> Unit,
    val checkFileAvailable: (folder: String?, fileName: String) -> Boolean,
)
