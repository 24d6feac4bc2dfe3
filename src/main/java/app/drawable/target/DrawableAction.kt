/*
 * A deferred step that hands an image result to a DrawableTarget, made by a factory whose default
 * delivers at once.
 */
package app.drawable.target

import coil.request.ImageResult

interface DrawableAction {
    fun apply()

    interface Factory {
        fun create(
            target:DrawableTarget,
            result: ImageResult,
        ): DrawableAction

        companion object {
            @JvmField
            val Default: Factory = ImmediateDrawableAction.Factory()
        }
    }
}
