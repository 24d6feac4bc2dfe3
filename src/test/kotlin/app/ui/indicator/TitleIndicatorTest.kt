/*
 * Checks the leading-margin spans that TitleStyler places on episode titles. Each test finds the
 * span, calls its drawLeadingMargin through a canvas that records oval and arc calls instead of
 * drawing them, and compares what was recorded. The ring case also checks where the span sits, the
 * width it reserves and that the paint is handed back unchanged. The pie case checks the arc drawn
 * for a percentage.
 */
package app.ui.indicator

import android.app.Application
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.test.core.app.ApplicationProvider
import episode.TitleStyler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The indicators on episode titles: a span on the first character that leaves room for its mark,
 * draws it on the title's first line only and hands the paint back as it was.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TitleIndicatorTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val drawn = mutableListOf<String>()
    /**
     * Only drawOval and drawArc are recorded, by paint style or by angles. Any other drawing call
     * falls through to the ordinary Canvas.
     */
    private val canvas = object : Canvas() {
        override fun drawOval(oval: RectF, paint: Paint) { drawn += "oval ${paint.style}" }
        override fun drawArc(oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) {
            drawn += "arc $startAngle $sweepAngle"
        }
    }

    /**
     * A line is drawn at x 0 and direction 1, with top 0, baseline 10 and bottom 20, and no layout
     * is passed. The first flag is set only when the line starts at offset 0.
     */
    private fun BaseIndicator.drawLine(text: CharSequence, start: Int, paint: Paint) =
        drawLeadingMargin(canvas, paint, 0, 1, 0, 10, 20, text, start, text.length, start == 0, null)

    @Test
    fun theRingMarksTheFirstLineOnlyAndRestoresThePaint() {
        // The title has two lines, so the ring's first-line rule can be tested.
        val title = TitleStyler(app).buildNewTitle("Episode one\nsecond line")
        val ring = title.getSpans(0, title.length, RingIndicator::class.java).single()
        assertEquals(0, title.getSpanStart(ring))
        assertEquals(1, title.getSpanEnd(ring))
        // The margin reserved is the ring's diameter plus the gap that comes after it.
        assertEquals(2 * ring.bulletRadius + ring.gapWidth, ring.getLeadingMargin(true))

        val paint = Paint().apply { color = Color.BLUE; style = Paint.Style.FILL_AND_STROKE }
        ring.drawLine(title, 0, paint)
        // Offset 12 is the start of the second line, because "Episode one" is 11 characters
        // followed by the newline. No mark is drawn there.
        ring.drawLine(title, 12, paint)
        // The ring is drawn as an outline, even though the caller's paint is set to
        // FILL_AND_STROKE.
        assertEquals(listOf("oval STROKE"), drawn)
        // The paint's color and style are put back after the span has used them.
        assertEquals(Color.BLUE, paint.color)
        assertEquals(Paint.Style.FILL_AND_STROKE, paint.style)
    }

    @Test
    fun thePieFillsItsShareOfATurnEndingAtTwelveOClock() {
        val title = TitleStyler(app).buildPercentageTitle("Episode", 25f)
        title.getSpans(0, title.length, PieIndicator::class.java).single().drawLine(title, 0, Paint())
        // 25% of a turn is 90°. Canvas angles run clockwise from three o'clock, so an arc that
        // starts at 180° (nine o'clock) and sweeps 90° ends at twelve o'clock. The full oval is
        // drawn filled first.
        assertEquals(listOf("oval FILL", "arc 180.0 90.0"), drawn)
    }
}
