package app.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Fire-and-forget launch on the main dispatcher
fun coroutineLaunchOnUi(block: suspend () -> Unit) {
    // Each call makes a fresh scope with no kept Job, so nothing can cancel it.
    CoroutineScope(Dispatchers.Main).launch { block() }
}

/**
 * The same fire-and-forget launch on the main dispatcher, under the name the player code calls.
 */
object UiCoroutines {
    fun launchOnMain(block: suspend () -> Unit) = coroutineLaunchOnUi(block)
}
