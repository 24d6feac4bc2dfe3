/*
 * Inflates a layout of a main text, a "more" label and a "more" button into this frame, then
 * copies the XML text, max lines, text size, line spacing and colours onto those views. After
 * binding, after each setText and after each change of expandable, refreshExpansion checks whether
 * the main text is truncated. It checks once at once and once more after the next layout pass, and
 * it shows the label and button only when the text is truncated and expandable is true. Tapping
 * the button lifts the line limit and hides them. bindViews runs from init and must come before
 * any setter here, since the view fields are lateinit.
 */
package com.lormeria.faraday.view.collapsibletext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.callOnceAfterLayout
import au.org.vision.R
import logging.Logger
import app.ui2.ViewUtils

class CollapsibleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Assigning this property runs refreshExpansion, so it needs the bound views; setting false
     * keeps the more controls invisible even while the text is cut off.
     */
    var expandable = true
        set(value) {
            field = value
            (refreshExpansion())
        }

    lateinit var viewParent: ConstraintLayout
    lateinit var txtMain: TextView
    lateinit var txtMore: TextView
    lateinit var btnMore: Button

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)
            ?.inflate(R.layout.collapsible_text_view, this)
            ?.let { bindViews(it, attrs) }
    }

    /**
     * Returns default when the attribute is absent; each read asks for one attribute, so index 0
     * is always the wanted value.
     */
    fun readColorAttr(attrs: AttributeSet?, colorAttrRes: Int, default: Int): Int {
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(colorAttrRes))
        return typedArray.getColor(0, default)
    }

    fun readSpacing(attrs: AttributeSet?): Pair<Float, Float> {
        val lineSpacingExtra = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.lineSpacingExtra))
            .getDimension(0, 0f)

        // The defaults of 0 extra and multiplier 1f leave line spacing unchanged when neither
        // attribute is given.
        val lineSpacingMultiplier = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.lineSpacingMultiplier))
            .getFloat(0, 1f)

        return Pair(lineSpacingExtra, lineSpacingMultiplier)
    }

    /**
     * The -1 sentinel becomes null so bindViews keeps the layout's own maxLines instead of
     * overwriting it.
     */
    fun readMaxLines(attrs: AttributeSet?): Int? {
        val maxLines = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxLines))
            .getInt(0, -1)

        return if (maxLines == -1) null else maxLines
    }

    fun readText(attrs: AttributeSet?): CharSequence? {
        return context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
            .getText(0)
    }

    /**
     * Falls back to ViewUtils.toPx(12) when no textSize attribute is set.
     */
    fun readTextSize(attrs: AttributeSet?): Float {
        val textSize = ViewUtils.toPx(12)
        return context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textSize))
            .getDimension(0, textSize)
    }

    /**
     * Before the first layout pass layout is null, so both values fall to 0 and the result is
     * false. Example: maxLines 3, three lines laid out, last line with 12 ellipsized characters
     * gives true.
     */
    private fun isEllipsized(): Boolean {
        return txtMain
            .let {
                val layout = it.layout
                val position = layout ?.lineCount ?: 0
                val invisibleText = layout ?.getEllipsisCount(position - 1) ?: 0

                position > it.maxLines || invisibleText > 0
            }
    }

    /**
     * Does nothing if txtMore's params are not ConstraintLayout params; otherwise it clears top
     * constraints and pins its bottom and end to txtMain.
     */
    fun updateMoreLayout() {
        with (txtMore.layoutParams as? ConstraintLayout.LayoutParams?) {
            this ?: return

            topToTop = ConstraintLayout.LayoutParams.UNSET
            bottomToBottom = txtMain.id
            endToEnd = txtMain.id
            topToBottom = ConstraintLayout.LayoutParams.UNSET

            txtMore.setText(R.string.collapsible_text_more)
            txtMore.requestLayout()
        }
    }

    fun applySpacing(spacing: Float, spacingMultiplier: Float) {
        txtMain.setLineSpacing(spacing, spacingMultiplier)
        Logger.debug("Spacing %s %s", spacing, spacingMultiplier)
    }

    /**
     * Views are looked up first because every later step and refreshExpansion touch the lateinit
     * fields.
     */
    fun bindViews(rootView: View, attrs: AttributeSet?) {
        viewParent = rootView.findViewById(R.id.collapsibleTextViewParent)

        txtMain = rootView.findViewById(R.id.collapsibleTextTxtMain)
        txtMore = rootView.findViewById(R.id.collapsibleTextTxtMore)
        btnMore = rootView.findViewById(R.id.collapsibleTextBtnMore)

        val maxLines = readMaxLines(attrs)
        val text = readText(attrs)

        if (maxLines != null) {
            txtMain.maxLines = maxLines
        }

        // A null text clears the main view.
        txtMain.text = text

        val backgroundColor = readColorAttr(attrs, android.R.attr.background, Color.WHITE)
        val textColor = readColorAttr(attrs, android.R.attr.textColor, Color.BLACK)
        val textHighlightColor = readColorAttr(attrs, android.R.attr.textColorHighlight, Color.BLACK)

        val textSize = readTextSize(attrs)
        val spacing = readSpacing(attrs)

        // getDimension already returns pixels, so both views get the size in COMPLEX_UNIT_PX to
        // avoid converting twice.
        arrayOf(txtMain, txtMore)
            .forEach {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }

        applySpacing(spacing.first, spacing.second)

        setBackgroundColor(backgroundColor)
        txtMain.setTextColor(textColor)
        // The "more" label uses the highlight colour, not the main text colour.
        txtMore.setTextColor(textHighlightColor)

        (refreshExpansion())

        btnMore.setOnClickListener {
            expand()
        }
    }

    /**
     * Int.MAX_VALUE removes the line limit; expandable is left as it was, so a later
     * refreshExpansion finds no ellipsis and keeps the controls hidden.
     */
    fun expand() {
        txtMain.maxLines = Int.MAX_VALUE
        setMoreVisible(false)
    }

    /**
     * The first check may see a stale or null layout; the callback re-checks once the new text has
     * been measured.
     */
    fun refreshExpansion() {
        setMoreVisible(isEllipsized())

        // The layout is only known after the next layout pass, so check again then.
        txtMore.callOnceAfterLayout {
            setMoreVisible(isEllipsized())
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the controls' space reserved, so showing or hiding them
     * does not shift the layout.
     */
    private fun setMoreVisible(visible: Boolean) {
        arrayOf(btnMore, txtMore).forEach {
            it.visibility = if (visible && expandable) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Propagates the colour to the inner parent, the label and the button tint; it requires
     * bindViews to have run, since it uses lateinit views.
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)

        arrayOf(viewParent, txtMore).forEach {
            it.setBackgroundColor(color)
        }

        btnMore.backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * Casts to CharSequence so the call resolves to the other overload and still triggers
     * refreshExpansion.
     */
    fun setText(string: String?) {
        setText(string as CharSequence?)
    }

    fun setText(string: CharSequence?) {
        txtMain.text = string

        (refreshExpansion())
    }
}
