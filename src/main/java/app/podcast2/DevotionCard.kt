/*
 * Shows a devotion-style card with a date label, title, optional scripture, description and audio
 * button, all built from a DevotionModel. That model is also passed to HomeCardItem, so the card
 * compares equal to its model. bind fills the texts and shows or hides the scripture; after layout
 * it trims the description's max lines from the title's measured line count. A title click or an
 * audio click first logs to both the analytics manager and the Kochava tracker, chosen by the
 * model's analyticsName, and then hands a payload to the click helper.
 */
package app.podcast2

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lormeria.vision.core_data.domain.server.WordOfTheDayResponse
import app.analytics.AnalyticsConstants
import app.notification2.AudioNotificationDataStreaming
import app.click.ClickHelper
import app.kochava.KochavaEventTracker
import app.res.LayoutIds
import app.res.ViewIds
import app.tracking.AnalyticsEventManager
import app.ui2.dpToPx
import app.ui2.hide
import app.ui2.show
import app.ui2.toVisibility

class DevotionCard(
    private val devotionModel: DevotionModel,
    private val clickHelper: ClickHelper,
    private val analyticsManager: AnalyticsEventManager,
    private val kochavaManager: KochavaEventTracker
) : HomeCardItem(LayoutIds.devotionCard, devotionModel) {

    override val marginEnd: Int = 17.dpToPx()

    private var titleContainer: View? = null
    private var actionView: View? = null
    private var labelView: TextView? = null
    private var titleView: TextView? = null
    private var scriptureView: TextView? = null
    private var descriptionView: TextView? = null

    override fun bindViews(view: View) {
        titleContainer = view.findViewById(ViewIds.devotionContainer)
        actionView = view.findViewById(ViewIds.devotionAudioButton)
        labelView = view.findViewById(ViewIds.devotionDate)
        titleView = view.findViewById(ViewIds.devotionTitle)
        descriptionView = view.findViewById(ViewIds.devotionDescription)
        scriptureView = view.findViewById(ViewIds.devotionScripture)
    }

    /**
     * Does nothing when the model has no audio data; bind hides the button in that case. An
     * analyticsName other than the devotion or word-of-the-day types skips tracking but still
     * sends the event.
     */
    private fun onActionClick(view: View) {
        devotionModel.audioData?.let { audioData ->
            val event = createAudioEvent(audioData) ?: return
            when (devotionModel.analyticsName) {
                AnalyticsConstants.DevotionType -> {
                    analyticsManager.trackDevotionAudioClick()
                    kochavaManager.trackDevotionAudioClick()
                }

                AnalyticsConstants.WordOfTheDayType -> {
                    analyticsManager.trackWordOfTheDayAudioClick()
                    kochavaManager.trackWordOfTheDayAudioClick()
                }
            }
            clickHelper.onItemClick(event)
        }
    }

    private fun onTitleClick(view: View) {
        // Tracking runs only when the title is non-null, createBundle returns a bundle and the
        // type is one of the four listed. The click payload after this block is sent in every
        // case, even with a null title.
        devotionModel.serverModel.title?.apply {
            analyticsManager.createBundle(
                mapOf(
                    AnalyticsConstants.TitleParam to this
                )
            )?.let { bundle ->
                when (devotionModel.analyticsName) {
                    AnalyticsConstants.DevotionType -> {
                        analyticsManager.trackDevotionClick(bundle)
                        kochavaManager.trackStreamEvent(
                            AnalyticsConstants.TitleParam,
                            devotionModel.serverModel.title
                        )
                    }

                    AnalyticsConstants.WordOfTheDayType -> {
                        analyticsManager.trackWordOfTheDayClick(bundle)
                        kochavaManager.trackVisitEvent(
                            AnalyticsConstants.TitleParam,
                            devotionModel.serverModel.title
                        )
                    }

                    AnalyticsConstants.ReadingType -> {
                        analyticsManager.trackReadingClick(bundle)
                        kochavaManager.trackPlaybackEvent(
                            AnalyticsConstants.TitleParam,
                            devotionModel.serverModel.title
                        )
                    }

                    AnalyticsConstants.PrayerType -> {
                        analyticsManager.trackPrayerClick(bundle)
                        kochavaManager.trackNamedEvent(
                            AnalyticsConstants.TitleParam,
                            devotionModel.serverModel.title
                        )
                    }
                }
            }

        }
        clickHelper.onItemClick(CarouselV2CardPayload(devotionModel))
    }

    /**
     * Reads titleView.lineCount, which reflects the current text only after the title has been
     * laid out. That is why bind calls this from titleView.post.
     */
    private fun updateMaxLines(isScriptureVisible: Boolean) {
        val lineCount = titleView?.lineCount
        val descMaxLines = computeMaxLines(lineCount, isScriptureVisible)
        descriptionView?.maxLines = descMaxLines
    }

    // The description gets the lines that the title and the scripture leave free.
    fun computeMaxLines(titleLineCount: Int?, isScriptureVisible: Boolean): Int {
        // Examples: a 1-line title without scripture gives 4, a 2-line title without scripture
        // gives 3, and a 1-line title with scripture gives 3. Every other case gives 2: a null
        // count (no title view), a count of 0, a title of 3 or more lines, or a 2-line title with
        // scripture.
        return when {
            !isScriptureVisible && titleLineCount == 1 -> {
                4
            }

            !isScriptureVisible && titleLineCount == 2 -> {
                3
            }

            isScriptureVisible && titleLineCount == 1 -> {
                3
            }

            else -> {
                2
            }
        }
    }

    override fun bind(view: View?) {
        devotionModel.serverModel.apply {
            titleView?.text = title
            descriptionView?.text = description
            titleContainer?.contentDescription = title
            // Null, empty or whitespace-only scripture counts as absent. The scripture view is
            // then hidden and computeMaxLines gives the description one more line.
            val isScriptureVisible = !scripture.isNullOrBlank()
            if (isScriptureVisible) {
                scriptureView?.show()
                scriptureView?.text = scripture
            } else {
                scriptureView?.hide()
            }
            // Posted so the title has been laid out with its new text before its line count is
            // read.
            titleView?.post {
                updateMaxLines(isScriptureVisible)
            }
        }
        labelView?.text = devotionModel.date
        titleContainer?.setOnClickListener { onTitleClick(it) }
        actionView?.visibility = (devotionModel.audioData != null).toVisibility()
        actionView?.setOnClickListener { onActionClick(it) }
    }

    override fun createLayoutParams(): FrameLayout.LayoutParams {
        return super.createLayoutParams().apply {
            topMargin = 9.dpToPx()
        }
    }

    /**
     * As a data class, two models with equal fields are equal, and HomeCardItem.equals then treats
     * cards built from them as equal too.
     */
    data class DevotionModel(
        val serverModel: WordOfTheDayResponse,
        val date: String?,
        val audioData: AudioNotificationDataStreaming?,
        override val analyticsName: Int?
    ) : CardModel(analyticsName)
}
