/*
 * Draws one bullet as a hollow circle outline in the indicator colour.
 */
package app.ui.indicator

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

class RingIndicator(
    val lineWidth: Int,
    gapWidth: Int,
    color: Int,
    bulletRadius: Int
) :
    BaseIndicator(gapWidth, color, bulletRadius) {

    override fun draw(canvas: Canvas, x: Int, y: Float, index: Int, mPainter: Paint) {

        // Pulls the path in by half the stroke so the outer edge lands on bulletRadius. With
        // radius 10 and width 4, the path is at 8 and the stroke spans 6 to 10.
        val cRad = bulletRadius.toFloat() - (this.lineWidth / 2f)
        val rectF = RectF(
            -cRad,
            -cRad,
            +cRad,
            +cRad
        )

        canvas.save()
        val tx = x + index * bulletRadius.toFloat()
        canvas.translate(tx, y)
        mPainter.color = color
        mPainter.strokeWidth = this.lineWidth.toFloat()
        // These settings stay on the shared mPainter after the call, so later draws with it
        // inherit stroke style and width.
        mPainter.style = Paint.Style.STROKE
        canvas.drawOval(rectF, mPainter)
        canvas.restore()
    }
}
