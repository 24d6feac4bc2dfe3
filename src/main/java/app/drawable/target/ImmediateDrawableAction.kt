package app.drawable.target

import result.LocalResult
import result.RemoteMediaClient
import result.SearchResult

/**
 * An action to apply the load result immediately.
 */
internal class ImmediateDrawableAction(
    private val target: DrawableTarget,
    private val result: RemoteMediaClient,
) : DrawableAction {
    override fun apply() {
        // Passes only the drawable, with no current drawable, scale or priority, unlike
        // PendingDrawableAction.
        when (result) {
            is LocalResult -> target.onLoadStarted(result.drawable)
            is SearchResult -> target.onResourceReady(result.drawable)
        }
    }

    class Factory : DrawableAction.Factory {
        override fun create(target: DrawableTarget, result: RemoteMediaClient): DrawableAction {
            return ImmediateDrawableAction(target, result)
        }

        /**
         * The factory is stateless, so all instances compare equal. hashCode uses the class to
         * stay consistent with that.
         */
        override fun equals(other: Any?) = other is Factory

        override fun hashCode() = javaClass.hashCode()
    }
}
