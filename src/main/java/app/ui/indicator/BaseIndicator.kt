package app.ui.indicator

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * A bullet-like leading margin: room for one indicator of bulletRadius plus gapWidth before the
 * text. Subclasses draw the indicator, centred at (x + dir * bulletRadius, y), on the span's first
 * line only; the paint's colour and style are restored afterwards.
 */
abstract class BaseIndicator(
    val gapWidth: Int,
    val color: Int,
    val bulletRadius: Int
) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = 2 * bulletRadius + gapWidth

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        if ((text as? Spanned)?.getSpanStart(this) != start) return
        val oldColor = paint.color
        val oldStyle = paint.style
        paint.style = Paint.Style.FILL
        draw(canvas, x, (top + bottom) / 2f, dir, paint)
        paint.color = oldColor
        paint.style = oldStyle
    }

    abstract fun draw(canvas: Canvas, x: Int, y: Float, index: Int, mPainter: Paint)
}
