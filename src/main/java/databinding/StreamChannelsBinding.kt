/*
 * Inflates the stream_channels layout and looks up its two live-stream tile rows by id, holding
 * them together with the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import au.org.vision.R

/**
 * The views of the stream_channels layout: its root and the two rows of live-stream tiles.
 */
class StreamChannelsBinding private constructor(
    val root: View,
    val rowLiveStreamChannelRow1: LinearLayout,
    val rowLiveStreamChannelRow2: LinearLayout,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StreamChannelsBinding {
            // Inflated detached, then added to parent only when attachToParent is true and parent
            // is non-null.
            val root = inflater.inflate(R.layout.stream_channels, parent, false)
            if (attachToParent) parent?.addView(root)
            return StreamChannelsBinding(
                root,
                root.findViewById(R.id.rowLiveStreamChannelRow1),
                root.findViewById(R.id.rowLiveStreamChannelRow2),
            )
        }
    }
}
