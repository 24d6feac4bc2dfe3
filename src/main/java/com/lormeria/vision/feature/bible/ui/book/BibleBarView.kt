/*
 * Displays a bar of chapter navigation buttons whose visibility comes from an immutable Model.
 * Setting model rebinds only when the new value differs, while refresh rebinds the current model
 * and hides the mini player button. Each button's visibility follows one Model flag. The bar
 * container is gone, invisible or shown depending on isShowBar and the previous and next flags.
 * Click listeners are attached per button and wrap the callback, so a thrown error is logged
 * instead of escaping.
 */
package com.lormeria.vision.feature.bible.ui.book

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import timber.log.Timber
import app.ui2.toVisibility
import viewbinding.BibleBarBinding

open class BibleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var binding: BibleBarBinding? = null
        private set

    /**
     * Starts as Hidden; because Model is a data class, assigning an equal value skips bindModel.
     */
    var model: Model = Model.Hidden
        set(value) {
            if (value != field) {
                field = value
                bindModel(field)
            }
        }

    /**
     * If no layout inflater service is available, binding stays null and every later call does
     * nothing.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        inflater?.let {
            BibleBarBinding.inflate(it, this, true)?.let { inflated ->
                binding = inflated
                refresh()
            }
        }
    }

    fun refresh() {
        // Each refresh hides and disables the mini player button, so callers must show it again
        // afterwards.
        setMiniPlayerVisibility(false)
        bindModel(model)
    }

    fun setMiniPlayerVisibility(visible: Boolean) {
        binding?.miniPlayerFab?.run {
            visibility = if (visible) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            if (visible) enable() else disable()
        }
    }

    private fun bindModel(model: Model?) {
        binding?.let { binding ->
            model?.let { model ->
                listOf<Pair<View, Boolean>>(
                    binding.chapterPickerButton to model.isShowBibleChapterPicker,
                    binding.playButton to model.isShowPlayBibleChapter,
                    binding.previousChapterButton to model.isShowPreviousChapterButton,
                    binding.nextChapterButton to model.isShowNextChapterButton
                ).forEach { (button, visible) ->
                    button.visibility = if (visible) {
                        // A true flag maps through toVisibility, and a false one gives INVISIBLE,
                        // so hidden buttons keep their space in the layout.
                        visible.toVisibility()
                    } else {
                        View.INVISIBLE
                    }
                }
            }
        }
        // The bar is kept in the layout but hidden when it has no chapter navigation buttons to show
        var defaultVisibility: Int? = model?.run {
            when {
                // Example: Hidden (bar on, no buttons) gives INVISIBLE and Inactive gives GONE.
                // Full, WithoutPrevious and WithoutNext give VISIBLE.
                isShowBar && !isShowNextChapterButton && !isShowPreviousChapterButton -> View.INVISIBLE
                !isShowBar -> View.GONE
                else -> View.VISIBLE
            }
        }
        // A null model falls back to GONE, which hides the container entirely.
        defaultVisibility = defaultVisibility ?: View.GONE
        binding?.barContainer?.run { visibility = defaultVisibility }
    }

    /**
     * Call this only after inflation has succeeded; it replaces any earlier click listener on the
     * four buttons.
     */
    fun setClickModelListener(listener: (ClickType) -> Unit) {
        binding?.let { binding ->
            listOf<Pair<View, ClickType>>(
                binding.chapterPickerButton to ClickType.PICK_CHAPTER,
                binding.playButton to ClickType.PLAY,
                binding.nextChapterButton to ClickType.NEXT_CHAPTER,
                binding.previousChapterButton to ClickType.PREV_CHAPTER
            ).forEach { (button, type) ->
                button.setOnClickListener {
                    try {
                        listener(type)
                    } catch (t: Throwable) {
                        Timber.d(t, "While clicking on bible bar '%s'", type)
                    }
                }
            }
        }
    }

    enum class ClickType {
        PICK_CHAPTER, PLAY, NEXT_CHAPTER, PREV_CHAPTER
    }

    /**
     * Every flag defaults to false except isShowBar, so Model() equals the Hidden preset: the bar
     * is on but no buttons are shown.
     */
    data class Model(
        val isShowBibleChapterPicker: Boolean = false,
        val isShowPlayBibleChapter: Boolean = false,
        val isShowPreviousChapterButton: Boolean = false,
        val isShowNextChapterButton: Boolean = false,
        val isShowBar: Boolean = true
    ) {

        companion object {

            val Hidden = Model()

            val Inactive = Model(isShowBar = false)

            val Full = Model(
                isShowBibleChapterPicker = true,
                isShowPlayBibleChapter = true,
                isShowPreviousChapterButton = true,
                isShowNextChapterButton = true,
                isShowBar = true
            )

            /**
             * Both presets keep the bar VISIBLE because one of the next or previous flags stays
             * true.
             */
            val WithoutPrevious = Full.copy(isShowPreviousChapterButton = false)

            val WithoutNext = Full.copy(isShowNextChapterButton = false)

        }

    }
}
