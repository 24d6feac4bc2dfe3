/*
 * Shows a two-digit number in a card and animates each change by sliding two stacked text views.
 * The animated view starts one card height above and drops into place with deceleration, while the
 * still view slides down by the same distance with acceleration. When that slide ends, the still
 * view takes the new text, so both views hold the same value at rest. setNumber keeps the last
 * value and skips the animation for repeats.
 */
package com.lormeria.faraday.view.countdown

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import au.org.vision.R
import app.ui2.ViewUtils

class CountdownViewDigit @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Both slides use this duration in milliseconds, so they start and finish together.
     */
    private val animationDuration = 200L

    /**
     * Starts null so the first setNumber always animates.
     */
    private var currentNumber: Int? = null

    private lateinit var still: TextView
    private lateinit var animated: TextView
    private lateinit var wrapper: CardView

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)
            ?.inflate(R.layout.faraday_countdown_digit, this)
            ?.let { bindViews(it, attrs) }
    }

    fun animateTo(number: Int) {
        // Pads to two digits: 7 becomes "07", while 123 stays "123".
        val toString = "%02d".format(number)

        with (animated) {
            // Uses the card's measured height; before layout this is 0 and the slide has no
            // visible travel.
            val delta = wrapper.height.toFloat()

            translationY = -delta

            with (still) {
                // Resets the still view from where the last run left it (delta below) so it slides
                // out from its rest position.
                translationY = 0f
            }

            val animation = animate()
                .translationY(0f)
                .setDuration(animationDuration)
                .setInterpolator(DecelerateInterpolator())
                .setListener(object : EmptyAnimatorListener() {
                    override fun onAnimationStart(animation: Animator?) {
                        ViewUtils.show(animated)
                        // The new text is set only when the slide starts, so the animated view
                        // keeps its old text until then.
                        animated.text = toString
                    }
                })


            still.animate()
                .translationY(delta)
                .setDuration(animationDuration)
                .setInterpolator(AccelerateInterpolator())
                .setListener(object : EmptyAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator?) {
                        // The still view is updated only after it has slid out of view.
                        still.text = toString
                    }
                })
                .start()

            animation.start()
        }
    }

    fun bindViews(view: View, attrs: AttributeSet?) {
        still = view.findViewById(R.id.faraday_countdown_digit_real)
        animated = view.findViewById(R.id.faraday_countdown_digit_secondary)
        wrapper = view.findViewById(R.id.faraday_countdown_digit_wrapper)
    }

    /**
     * Repeats of the current number are ignored, so calling this every tick animates only on real
     * changes.
     */
    fun setNumber(number: Int) {
        if (currentNumber != number) {
            currentNumber = number

            animateTo(number)
        }
    }

    fun setTextColor(color: Int) {
        still.setTextColor(color)
        animated.setTextColor(color)
    }

    fun setCardColor(color: Int) {
        wrapper.setCardBackgroundColor(color)
    }

    /**
     * Gives no-op bodies for every callback so the listeners above override only the one they
     * need.
     */
    open class EmptyAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {

        }

        override fun onAnimationEnd(animation: Animator?) {

        }

        override fun onAnimationCancel(animation: Animator?) {

        }

        override fun onAnimationStart(animation: Animator?) {

        }
    }
}
