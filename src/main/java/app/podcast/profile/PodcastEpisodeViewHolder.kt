/*
 * Binds an episode card to a list row: title with progress decoration, relative air time or a live
 * label, remaining duration, badges, optional cover image and download controls. The download area
 * shows exactly one of three states: download button, cancel-in-progress or downloaded icon. Each
 * show method sets the views and the downloadInProgress flag together. On bind, a file check
 * chooses between downloaded and not downloaded, unless the same episode is still marked as
 * downloading. Clicks go to the constructor callbacks, and download or cancel clicks also switch
 * the state immediately. Live audio rows and playlist see-all rows have every download control
 * hidden.
 */
package app.podcast.profile

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.podcast3.PodcastCard.PodcastModelCard
import app.podcast3.PodcastCardIds
import app.time.RelativeTimeFormatter
import app.time.formatDuration
import com.google.android.material.progressindicator.CircularProgressIndicator
import java.util.concurrent.atomic.AtomicBoolean
import ui.recycler.ModelViewHolder
import app.ui2.hide
import app.ui2.loadImage
import app.ui2.show
import app.ui2.toVisibility

class PodcastEpisodeViewHolder(
    itemView: View,
    private val onItemClicked: (PodcastModelCard?) -> Unit,
    private val onDownloadClick: () -> Unit,
    private val onCancelClick: () -> Unit,
    private val checkFileAvailable: (fileCacheKey: String, filename: String) -> Boolean,
    private val isPlaylistSeeAll: Boolean
) : ModelViewHolder<PodcastModelCard>(itemView) {

    private val coverImage = itemView.findViewById<ImageView>(PodcastCardIds.image)
    private val playArea = itemView.findViewById<View>(PodcastCardIds.playArea)
    private val cancelDownloadLayout = itemView.findViewById<RelativeLayout>(PodcastCardIds.cancelDownload)
    private val completedBadge = itemView.findViewById<View>(PodcastCardIds.completedBadge)
    private val title = itemView.findViewById<TextView>(PodcastCardIds.title)
    private val duration = itemView.findViewById<TextView>(PodcastCardIds.duration)
    private val remainingTime = itemView.findViewById<TextView>(PodcastCardIds.remainingTime)
    private val explicitBadge = itemView.findViewById<TextView>(PodcastCardIds.explicitBadge)
    private val downloadProgress = itemView.findViewById<CircularProgressIndicator>(PodcastCardIds.downloadProgress)
    private val imageCard = itemView.findViewById<View>(PodcastCardIds.imageCard)
    private val downloadedIcon: ImageButton = itemView.findViewById(PodcastCardIds.downloadedIcon)
    private val downloadButton: ImageButton = itemView.findViewById(PodcastCardIds.downloadButton)

    /**
     * While true, bind of the same episode skips the file check, so the cancel control stays
     * visible until a state method clears it.
     */
    private val downloadInProgress = AtomicBoolean(false)
    /**
     * Id of the last bound model, used on the next bind to tell a rebind of the same episode from
     * a recycled row.
     */
    private var boundId: String? = null

    override fun bind(model: PodcastModelCard?) {
        // A row recycled for another episode drops the earlier episode's download state.
        if (model?.id != boundId) downloadInProgress.set(false)
        boundId = model?.id
        title.text = buildTitleText(model?.title, model?.unplayedPercentageProgress)

        // A positive epoch value is shown as relative time. A zero value, which buildEpisodeItem
        // uses for a missing broadcast time, or a null model gives "Live" for live audio and an
        // empty string otherwise.
        duration.text = model?.datetime?.takeIf { it > 0L }
            ?.let { RelativeTimeFormatter().formatEpoch(it) }
            ?: if (model?.audioNotificationData?.isAudioLive == true) "Live" else ""

        // Zero or missing length shows nothing, so a fully played episode with 0 remaining seconds
        // has an empty remaining-time label.
        remainingTime.text = model?.length?.takeIf { it > 0L }?.let { formatDuration(it) } ?: ""

        // Listeners are set again on every bind so the play click reports the model currently
        // bound, not one from an earlier episode.
        playArea.setOnClickListener { handlePlayClick(model, it) }
        downloadButton.setOnClickListener { handleDownloadClick(it) }
        cancelDownloadLayout.setOnClickListener { handleCancelClick(it) }

        // The completed badge follows the card's showDivider flag.
        completedBadge.visibility = (model?.showDivider ?: false).toVisibility()
        // Visibility of this badge follows isPlaying; a null model or flag hides it.
        explicitBadge.visibility = model?.isPlaying?.toVisibility() ?: View.GONE

        if (model?.isShowImage == true) {
            imageCard.show()
            coverImage.loadImage(model.imageUrl)
        } else {
            imageCard.hide()
        }

        // The file check is skipped while this episode is marked downloading. With a null model
        // the filename becomes "null.mp3".
        if (!downloadInProgress.get()) {
            val lastDownloaded = checkFileAvailable("podcasts/", "${model?.id}.mp3")
            if (lastDownloaded) {
                showDownloadedState()
            } else {
                showDownloadButton()
            }
        }

        // Applied after the check so a row that kept its downloading state, and so skipped the
        // show methods, still shows the cancel control.
        cancelDownloadLayout.visibility = when (downloadInProgress.get()) {
            true -> View.VISIBLE
            else -> View.INVISIBLE
        }

        // hideActions also clears the downloading flag, so live rows never carry that state into a
        // later bind.
        if (model?.audioNotificationData?.isAudioLive == true) {
            hideActions()
        }
        if (isPlaylistSeeAll) {
            hideActions()
        }
    }

    /**
     * Null or 0 returns the plain title, exactly 100 gets the percentage span and values strictly
     * between get the icon span. For example, 42.5 gets the icon title. Negative values, values
     * above 100 and NaN fall through to the plain title.
     */
    fun buildTitleText(title: String?, unplayedPercentageProgress: Float?): CharSequence? = when {
        unplayedPercentageProgress == null || unplayedPercentageProgress == 0f -> {
            title
        }

        unplayedPercentageProgress == 100f -> {
            // this.title is the TextView field, because the parameter named title shadows it.
            TitleSpanBuilder(this.title.context)
                .percentageTitle(title, unplayedPercentageProgress)
        }

        unplayedPercentageProgress > 0f && unplayedPercentageProgress < 100f -> {
            TitleSpanBuilder(this.title.context)
                .iconTitle(title)
        }

        else -> {
            title
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the controls' space, so the row layout does not shift.
     */
    fun hideActions() {
        downloadInProgress.set(false)
        downloadButton.visibility = View.INVISIBLE
        cancelDownloadLayout.visibility = View.INVISIBLE
        downloadedIcon.visibility = View.INVISIBLE
    }

    fun showDownloadedState() {
        downloadInProgress.set(false)
        cancelDownloadLayout.visibility = View.INVISIBLE
        downloadButton.visibility = View.INVISIBLE
        downloadedIcon.visibility = View.VISIBLE
    }

    fun showDownloadingState() {
        downloadInProgress.set(true)
        downloadedIcon.visibility = View.INVISIBLE
        downloadButton.visibility = View.INVISIBLE
        cancelDownloadLayout.visibility = View.VISIBLE
    }

    fun showDownloadButton() {
        downloadInProgress.set(false)
        downloadedIcon.visibility = View.INVISIBLE
        cancelDownloadLayout.visibility = View.INVISIBLE
        downloadButton.visibility = View.VISIBLE
    }

    /**
     * Animates the indicator to the given value; the valid range is the indicator's configured
     * maximum.
     */
    fun setDownloadProgress(progress: Int) {
        downloadProgress.setProgressCompat(progress, true)
    }

    private fun handlePlayClick(model: PodcastModelCard?, it: View) {
        onItemClicked(model)
    }

    /**
     * The callback runs first, then the row switches to downloading and sets the flag, so a rebind
     * of the same episode keeps the cancel control.
     */
    private fun handleDownloadClick(it: View) {
        onDownloadClick()
        showDownloadingState()
    }

    /**
     * Returns to the download button and clears the flag, so the next bind runs the file check
     * again.
     */
    private fun handleCancelClick(it: View) {
        onCancelClick()
        showDownloadButton()
    }
}
