package app.drawable.target

import image.LoadRequestData
import result.LocalResult
import result.RemoteMediaClient
import result.SearchResult

/**
 * An action to apply the load result.
 */
internal class PendingDrawableAction(
    private val target:DrawableTarget,
    private val result: RemoteMediaClient,
    val priority:Int,
    val keepExisting:Boolean,
) : DrawableAction {
    override fun apply(){
        // The fifth argument is false only for a LocalResult served from cache; every other result
        // passes true.
        val data= LoadRequestData(
            target.getDrawable(),
            result.drawable,
            result.request.scale,
            priority,
            result !is LocalResult || !result.isFromCache,
            keepExisting,
        )
        // Results that are neither LocalResult nor SearchResult do nothing.
        when (result) {
            is LocalResult -> target.onLoadStarted(data)
            is SearchResult -> target.onResourceReady(data)
        }

    }
}
