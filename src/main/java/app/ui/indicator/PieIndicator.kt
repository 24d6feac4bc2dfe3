/*
 * Draws one bullet as a pie chart: a grey disc with a coloured wedge for the percentage.
 */
package app.ui.indicator

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

class PieIndicator(
    gapWidth: Int,
    color: Int,
    bulletRadius: Int,
    percentage: Float
) : BaseIndicator(gapWidth, color, bulletRadius) {

    /**
     * Turns a 0–100 percentage into a fraction. For example, 25 becomes 0.25, which becomes a
     * 90-degree wedge.
     */
    private val sweep = percentage / 100

    override fun draw(canvas: Canvas, x: Int, y: Float, index: Int, mPainter: Paint) {
        val placeHolderColor = "#dddddd"
        val cRad = bulletRadius.toFloat()
        val rectF = RectF(-cRad, -cRad, cRad, cRad)
        // Each index shifts the bullet right by one bulletRadius from x.
        val tx = x + index * bulletRadius.toFloat()
        canvas.save()
        canvas.translate(tx, y)
        mPainter.color = Color.parseColor(placeHolderColor)
        canvas.drawOval(rectF, mPainter)
        mPainter.color = this.color
        val angle = sweep * 360.0f
        // Canvas angles run clockwise from three o'clock. The start angle is 270 minus the sweep,
        // so the wedge always ends at twelve o'clock. For 25%, it runs from 180 to 270.
        canvas.drawArc(rectF, -angle + (360f - 90f), angle, true, mPainter)
        canvas.restore()
    }
}
