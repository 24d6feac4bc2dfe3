package playback

/**
 * The now-playing store that NowPlayingDownloadWorker is given as its nowPlayingRepository. The
 * worker keeps no reference to it and calls nothing on it, so it holds nothing yet.
 */
class DateFormatUseCase
