/*
 * Delivers an image load result to its target at once, with no transition: apply sends the
 * result's drawable to onSuccess or onError by result type, and the factory makes one such action
 * per target and result.
 */
package app.drawable.target

import coil.request.SuccessResult
import coil.request.ImageResult
import coil.request.ErrorResult

/**
 * An action to apply the load result immediately.
 */
internal class ImmediateDrawableAction(
    private val target: DrawableTarget,
    private val result: ImageResult,
) : DrawableAction {
    override fun apply() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    class Factory : DrawableAction.Factory {
        override fun create(target: DrawableTarget, result: ImageResult): DrawableAction {
            return ImmediateDrawableAction(target, result)
        }

        /**
         * The factory holds no state, so every instance compares equal.
         */
        override fun equals(other: Any?) = other is Factory

        override fun hashCode() = javaClass.hashCode()
    }
}
