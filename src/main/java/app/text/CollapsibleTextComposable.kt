/*
 * Hosts CollapsibleTextView2 in Compose. The view is created once by the factory, and the update
 * lambda pushes text and expand into it.
 */
package app.text

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun CollapsibleTextComposable(text:String, expand: Boolean = false){
    AndroidView(
        factory = { CollapsibleTextView2(it) },
        modifier = Modifier.fillMaxWidth(),
        update = remember(text,expand){
            {view: CollapsibleTextView2 -> view.showText(text,expand)}})
}
