package ui.node

/**
 * Positions, sizes and transform origins are passed as Long values.
 */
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
        shape: e1.h1_2,
        clip: Boolean,
        renderEffect: e1.c1_2,
        ambientShadowColor: Long,
        spotShadowColor: Long,
        layoutDirection: o2.q_2,
        density: o2.d_2
    )

    fun resize(size: Long)
    fun isInLayer(position: Long): Boolean
    fun invalidate()

    /**
     * With inverse true, the bounds are mapped in the reverse direction.
     */
    fun mapBounds(bounds: d1.d_2, inverse: Boolean)

    fun drawToCanvas(canvas: e1.x_2)
    fun discardDisplayList()
    fun mapPoint(point: Long, inverse: Boolean): Long
    fun destroy()
    /**
     * drawBlock receives the canvas to draw on; onInvalidate is the second callback.
     */
    fun setDrawCallbacks(drawBlock: (e1.x_2) -> Unit, onInvalidate: () -> Unit)
}
