/*
 * Draws an animated bar-level visualiser inside a floating action button. A ValueAnimator tweens a
 * FloatArray of per-bar levels between random targets shaped by a sine-squared envelope.
 * updateLevels copies each frame into levels and invalidates, and onDraw paints levels as
 * rectangles. The running flag, set by enable and disable, decides whether each repeat picks a new
 * random target or winds the bars down to idle and then cancels. Starts are posted to the main
 * looper, and attach, detach and visibility changes start or drop the animator.
 */
package com.lormeria.fourier.ui.view.miniplayer

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import app.ui2.dpToPx
import au.org.vision.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import logging.Logger
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

class MiniPlayerFab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FloatingActionButton(context, attrs, defStyle) {


    /**
     * Length of one tween cycle in ms; because the animator repeats forever, the bars get a new
     * random target every 300 ms while running.
     */
    private val animationDuration = 300L

    private val barCount = 10
    /**
     * Fraction of each bar slot left empty on each side, so a bar fills 80% of its slot.
     */
    private val barGapRatio = 0.1
    private val paddingDp = 12
    /**
     * When true, bars grow up and down from the vertical middle; when false, they grow up from the
     * bottom edge.
     */
    private val centered = true


    // Lazily built sine-squared lookup table

    private val dbaLookup: FloatArray by lazy { buildSineLookup() }

    private val barPaint: Paint

    /**
     * Bar heights of the current frame, as fractions 0..1 of the padded height; updateLevels
     * replaces the whole array, and it is the start point of the next tween.
     */
    private var levels: FloatArray = FloatArray(barCount)
    private var animator: ValueAnimator? = null
    /**
     * True between enable and disable; startAnimation and the repeat listener read it, so clearing
     * it winds the animation down instead of stopping it at once.
     */
    private var running = false

    init {
        barPaint = Paint().apply {
            color = resources.getColor(R.color.mini_player_bars, null)
            style = Paint.Style.FILL
        }

        elevation = 4f.dpToPx().toFloat()
    }

    private fun updateLevels(animation: ValueAnimator) {
        // Reads the animator field rather than the parameter, and falls back to the full envelope
        // when there is no FloatArray value.
        levels = animator?.animatedValue as? FloatArray ?: dbaLookup
        invalidate()
    }

    // Sine-squared envelope per bar, highest in the middle

    private fun buildSineLookup(): FloatArray {
        val base = FloatArray(barCount)
        val step = PI / barCount
        for (i in 0 until barCount) {
            // With 10 bars the step is PI/10, so bar 0 gets 0, bar 5 peaks at 1 and bar 9 gets
            // about 0.095; randomLevels therefore always leaves bar 0 flat.
            base[i] = sin(i.toFloat() * step).pow(2).toFloat()
        }
        return base
    }

    private fun randomLevels(): FloatArray {
        val result = FloatArray(barCount)
        for (i in 0 until barCount) {
            // Each bar gets a height drawn uniformly from [0, envelope value).
            result[i] = Math.random().toFloat() * dbaLookup[i]
        }
        return result
    }

    private fun drawBars(canvas: Canvas, values: FloatArray) {
        val paddingPx = paddingDp.toFloat().dpToPx()
        val totalWidth = canvas.width.toFloat() - paddingPx * 2
        val totalHeight = canvas.height.toFloat() - paddingPx * 2
        // Each bar owns totalWidth / barCount; for example, 52 px of padded width gives 5.2 px
        // slots, 4.16 px bars and 0.52 px gaps on each side, so bar i starts at i * 5.2 + 0.52 px
        // past the padding.
        val barSlot = totalWidth / barCount
        val rawWidth = barSlot * (1f - barGapRatio - barGapRatio)
        val gap = (totalWidth - barCount * rawWidth).toFloat() / barCount / 2f

        values.forEachIndexed { i, value ->
            val barHeight = (value * totalHeight).toInt()
            val left = (i * (rawWidth + gap + gap) + gap + paddingPx).toInt()
            val top = if (centered) {
                canvas.height / 2 - barHeight / 2
            } else {
                canvas.height - barHeight
            }
            val rect = Rect(left, top, left + rawWidth.toInt(), if (centered) canvas.height / 2 + barHeight / 2 else canvas.height)
            canvas.drawRect(rect, barPaint)
        }
    }

    private fun startAnimation() {
        // Keeps at most one animator and starts only while shown and enabled; a wind-down in
        // progress still blocks a restart until the animator is nulled.
        if (visibility != View.VISIBLE || !running || animator != null) return
        var secondRun = false
        // All-zero target used when winding down or cancelling.
        val idleValues = FloatArray(barCount) { 0f }

        animator = ValueAnimator().apply {
            duration = animationDuration
            // The first cycle rises from flat bars to a random target; the single multi-float
            // property carries the whole bar array in each frame.
            setValues(PropertyValuesHolder.ofMultiFloat("state", arrayOf(idleValues, randomLevels())))
            addUpdateListener(::updateLevels)
            repeatCount = ValueAnimator.INFINITE
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Re-points the cancelled animator's values from the current levels to idle.
                    setValues(PropertyValuesHolder.ofMultiFloat("state", arrayOf(levels, idleValues)))
                }

                override fun onAnimationRepeat(animation: Animator) {
                    if (running) {
                        // Each new cycle starts from the levels last shown, so the motion stays
                        // continuous.
                        animator?.setValues(PropertyValuesHolder.ofMultiFloat("state", arrayOf(levels, randomLevels())))
                    } else {
                        // After disable, one extra cycle eases the bars to zero, and the repeat
                        // after that cancels and drops the animator, so onDraw stops painting.
                        if (!secondRun) {
                            secondRun = true
                            animator?.setValues(PropertyValuesHolder.ofMultiFloat("state", arrayOf(levels, idleValues)))
                        } else {
                            running = false
                            animator?.cancel()
                            animator = null
                        }
                    }
                }
            })

            try {
                start()
            } catch (t: Throwable) {
                Logger.error(t, "Cannot animate miniplayer")
                // something went wrong, wont bother with this anymore.
                levels = randomLevels()
                invalidate()
            }
        }
    }

    fun postOnMain(block: () -> Unit) {
        // Posts even when already on the main thread, so the block runs after the current message
        // finishes.
        Handler(Looper.getMainLooper()).post { block() }
    }

    fun enable() {
        // The flag is set at once, while the start is queued; a later disable is posted to the
        // same queue and so runs after that start attempt.
        running = true
        postOnMain(::startAnimation)
    }

    fun disable() = postOnMain {
        // Only clears the flag; the repeat listener notices it at the next cycle boundaries and
        // winds the bars down.
        running = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching discards the animator, so an enabled view starts a new one when attached
        // again.
        if (running) {
            startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        // Nulling the animator lets the guard in startAnimation allow a fresh one later.
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        if (visibility == View.VISIBLE && animator != null) {
            drawBars(canvas, levels)
        }
        // No animator runs in the layout editor, so a random frame is drawn for the preview.
        if (isInEditMode) {
            drawBars(canvas, randomLevels())
        }
    }

    /**
     * Hands visibility to the button's show and hide instead of calling the superclass setter.
     */
    override fun setVisibility(vis: Int) {
        val oldVis = visibility
        when (vis) {
            View.INVISIBLE -> hide()
            View.GONE -> hide()
            View.VISIBLE -> show()
        }
        // INVISIBLE keeps the animator, although onDraw paints nothing; GONE discards it.
        if (vis == View.GONE) {
            animator?.cancel()
            animator = null
        } else if (vis == View.VISIBLE) {
            // Restarts only on a real change to VISIBLE while enabled, comparing against the
            // visibility read before show ran.
            if (oldVis != vis && running) {
                startAnimation()
            }
        }
    }
}
