/*
 * Binds a podcast episode card into a list row: a title with a progress indicator, a relative
 * date, a duration, an unplayed dot, a playing badge, optional artwork and a set of download
 * controls. The download controls are three views, and the show and hide methods leave at most one
 * of them visible. Each of those methods also sets the isDownloading flag that bind reads. Clicks
 * are forwarded to the constructor callbacks, and setProgress updates the circular indicator from
 * outside the class.
 */
package episode

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.podcast3.PodcastCard.PodcastModelCard
import au.org.vision.R
import app.time.RelativeTimeFormatter
import app.time.formatDuration
import com.google.android.material.progressindicator.CircularProgressIndicator
import java.util.concurrent.atomic.AtomicBoolean
import ui.recycler.ModelViewHolder
import app.ui2.hide
import app.ui2.loadImage
import app.ui2.show
import app.ui2.toVisibility

class EpisodeViewHolder(
    view: View,
    private val onItemClicked: (PodcastModelCard?) -> Unit,
    private val downloadItem: (() -> Unit)? = null,
    private val cancelDownload: (() -> Unit)? = null,
    private val checkFileAvailable: ((String, String) -> Boolean)? = null,
    private val enableDownloads: Boolean = true
) : ModelViewHolder<PodcastModelCard>(view) {
    private val contentView: View = view.findViewById(R.id.content)
    /**
     * Belongs to the holder rather than the model, so it survives across bind calls; while it is
     * true, bind skips the file check and keeps the cancel layout visible.
     */
    private val isDownloading = AtomicBoolean(false)
    private val imageCard: View = view.findViewById(R.id.image_card)
    private val image: ImageView = view.findViewById(R.id.image)
    private val title: TextView = view.findViewById(R.id.title)
    private val duration: TextView = view.findViewById(R.id.duration)
    private val date: TextView = view.findViewById(R.id.date)
    private val unplayedDot: View = view.findViewById(R.id.unplayed_dot)
    private val badge: TextView = view.findViewById(R.id.badge)
    private val downloadButton: ImageButton = view.findViewById(R.id.download_button)
    private val cancelLayout: RelativeLayout = view.findViewById(R.id.cancel_layout)
    private val progressIndicator: CircularProgressIndicator = view.findViewById(R.id.progress_indicator)
    private val downloadedButton: ImageButton = view.findViewById(R.id.downloaded_button)

    override fun bind(model: PodcastModelCard?) {
        title.text = buildTitle(model?.title, model?.unplayedPercentageProgress)
        date.text = RelativeTimeFormatter().formatEpoch(model?.datetime)
        duration.text = formatDuration(model?.length)
        contentView.setOnClickListener { onItemClick(this, model, it) }
        unplayedDot.visibility = (model?.showDivider ?: false).toVisibility()
        badge.visibility = model?.isPlaying?.toVisibility() ?: View.GONE
        if (model?.isShowImage == true) {
            imageCard.show()
            image.loadImage(model.imageUrl)
        } else {
            imageCard.hide()
        }
        downloadButton.setOnClickListener { onDownloadClicked(this, it) }
        cancelLayout.setOnClickListener { onCancelClicked(this, it) }
        // With no checkFileAvailable callback, the download controls keep whatever visibility they
        // had before. The file name is built from the id, so id 42 is checked as podcasts/ plus
        // 42.mp3.
        if (!isDownloading.get()) {
            if (checkFileAvailable != null) {
                if (checkFileAvailable.invoke("podcasts/", "${model?.id}.mp3")) {
                    showDownloaded()
                } else {
                    showDownloadButton()
                }
            }
        }
        if (isDownloading.get()) {
            cancelLayout.visibility = View.VISIBLE
        } else {
            cancelLayout.visibility = View.INVISIBLE
        }
        // Runs after the file check so it overrides it; hiding also clears isDownloading, so a
        // later bind checks the file again.
        if (!enableDownloads) {
            hideDownloadControls()
        }

        val audioNotificationData = model?.audioNotificationData
        // A live audio stream gets no download controls either.
        if (audioNotificationData != null && audioNotificationData.isAudioLive) {
            hideDownloadControls()
        }
    }

    /**
     * Null or 0 gives the plain title, exactly 100 gives a pie indicator carrying the value, and
     * anything strictly between gives a ring indicator, so 37.5 gives the ring. Values below 0 or
     * above 100 fall back to the plain title. Inside, this.title is the TextView, used only for
     * its context.
     */
    fun buildTitle(title: String?, unplayedPercentageProgress: Float?): CharSequence? {
        if (unplayedPercentageProgress == null || unplayedPercentageProgress == 0f) return title
        return when {
            unplayedPercentageProgress == 100f -> TitleStyler(this.title.context).buildPercentageTitle(title, unplayedPercentageProgress)
            unplayedPercentageProgress > 0f && unplayedPercentageProgress < 100 -> TitleStyler(this.title.context).buildNewTitle(title)
            else -> title
        }
    }

    fun hideDownloadControls() {
        isDownloading.set(false)
        downloadButton.visibility = View.INVISIBLE
        cancelLayout.visibility = View.INVISIBLE
        downloadedButton.visibility = View.INVISIBLE
    }

    fun showDownloaded() {
        isDownloading.set(false)
        cancelLayout.visibility = View.INVISIBLE
        downloadButton.visibility = View.INVISIBLE
        downloadedButton.visibility = View.VISIBLE
    }

    fun showDownloading() {
        isDownloading.set(true)
        downloadedButton.visibility = View.INVISIBLE
        downloadButton.visibility = View.INVISIBLE
        cancelLayout.visibility = View.VISIBLE
    }

    fun showDownloadButton() {
        isDownloading.set(false)
        downloadedButton.visibility = View.INVISIBLE
        cancelLayout.visibility = View.INVISIBLE
        downloadButton.visibility = View.VISIBLE
    }

    /**
     * Animates the circular indicator to the given value; nothing in this class calls it.
     */
    fun setProgress(progress: Int) {
        progressIndicator.setProgressCompat(progress, true)
    }

    /**
     * Switches to the downloading state even when no downloadItem callback was supplied; holder is
     * always this holder.
     */
    private fun onDownloadClicked(holder: EpisodeViewHolder, it: View) {
        downloadItem?.invoke()
        holder.showDownloading()
    }

    private fun onCancelClicked(holder: EpisodeViewHolder, it: View) {
        cancelDownload?.invoke()
        holder.showDownloadButton()
    }


    companion object {
        /**
         * Passes the model captured at bind time, so a click reports the item the row showed when
         * it was last bound.
         */
        private fun onItemClick(holder: EpisodeViewHolder, model: PodcastModelCard?, it: View) {
            holder.onItemClicked.invoke(model)
        }
    }
}
