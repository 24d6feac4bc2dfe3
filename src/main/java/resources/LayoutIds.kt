package resources

import au.org.vision.R

/**
 * Layouts that the adapters inflate, pointing at the app's resources.
 */
object LayoutIds {
    val bottomBarItem = R.layout.bottom_bar_item

    @JvmField
    val dialogButtons = R.layout.dialog_buttons

    // data-binding and view-binding layouts of the shared layer (read from Java)
    @JvmField val button = R.layout.button_layout
    @JvmField val itemView = R.layout.item_view
    @JvmField val recycler = R.layout.recycler
    @JvmField val buttonRecycler = R.layout.button_recycler
    @JvmField val frame = R.layout.frame
    @JvmField val dynamicRecycler = R.layout.dynamic_recycler

    // the active-audio (now playing) screen (podcast.databinding.ActiveAudioBindingBase)
    @JvmField val activeAudio = R.layout.active_audio
}
