/*
 * Declares what a layer implementation must provide: position and size, the transform, shape, clip
 * and shadow properties, hit testing, mapping of points and bounds, drawing to a Canvas, and
 * teardown.
 */
package ui.node

internal interface GraphicsLayerImpl {

    fun setPosition(position: Long)
    fun updateProperties(
        scaleX: Float,
        scaleY: Float,
        alpha: Float,
        translationX: Float,
        translationY: Float,
        shadowElevation: Float,
        rotationX: Float,
        rotationY: Float,
        rotationZ: Float,
        cameraDistance: Float,
        transformOrigin: Long,
        shape: androidx.compose.ui.graphics.Shape,
        clip: Boolean,
        renderEffect: androidx.compose.ui.graphics.RenderEffect,
        ambientShadowColor: Long,
        spotShadowColor: Long,
        layoutDirection: androidx.compose.ui.unit.LayoutDirection,
        density: androidx.compose.ui.unit.Density
    )

    fun resize(size: Long)
    fun isInLayer(position: Long): Boolean
    fun invalidate()

    /**
     * The rect is changed in place, as MutableRect allows; inverse selects the opposite direction
     * of mapping.
     */
    fun mapBounds(bounds: androidx.compose.ui.geometry.MutableRect, inverse: Boolean)

    fun drawToCanvas(canvas: androidx.compose.ui.graphics.Canvas)
    fun discardDisplayList()
    /**
     * Returns the mapped point rather than changing its argument.
     */
    fun mapPoint(point: Long, inverse: Boolean): Long
    fun destroy()
    fun setDrawCallbacks(drawBlock: (androidx.compose.ui.graphics.Canvas) -> Unit, onInvalidate: () -> Unit)
}
