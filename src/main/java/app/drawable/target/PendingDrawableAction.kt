package app.drawable.target

import coil.drawable.CrossfadeDrawable
import coil.request.SuccessResult
import coil.request.ImageResult
import coil.request.ErrorResult

/**
 * An action to apply the load result.
 */
internal class PendingDrawableAction(
    private val target:DrawableTarget,
    private val result: ImageResult,
    val priority:Int,
    val keepExisting:Boolean,
) : DrawableAction {
    override fun apply(){
        // The fifth argument is false only for a SuccessResult served from cache; every other result
        // passes true.
        val data= CrossfadeDrawable(
            target.getDrawable(),
            result.drawable,
            result.request.scale,
            priority,
            result !is SuccessResult || !result.isPlaceholderCached,
            keepExisting,
        )
        // Results that are neither SuccessResult nor ErrorResult do nothing.
        when (result) {
            is SuccessResult -> target.onSuccess(data)
            is ErrorResult -> target.onError(data)
        }

    }
}
