/*
 * Shows stream tiles in two horizontal rows and reports taps on them. Each new list replaces all
 * tiles: the rows are emptied, one tile is inflated per model with its image loaded, the first
 * cutPointFor(size) tiles go to row one and the rest to row two, and the overlay state is then
 * reapplied. tileViews keeps tiles by model id so later refreshes can reach them without a
 * rebuild.
 */
package com.lormeria.bardeen.feature.live_streaming.live

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import au.org.vision.R
import databinding.StreamChannelsBinding
import app.ui2.ImageLoader
import app.ui2.toVisibility

open class StreamTileListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyle) {
    data class TileModel(val id: String, val image: String, val payload: Any? = null)
    class Message

    /**
     * Last list applied; an equal new list (data-class equality, element by element) returns early
     * and causes no rebuild.
     */
    private var channels: List<TileModel>? = null
    /**
     * Keyed by model id, so with duplicate ids only the last tile stays here and gets refreshed,
     * though every tile is still added to a row.
     */
    private val tileViews = ArrayMap<String, View?>()
    private var tapListener: ((TileModel, Boolean) -> Unit)? = null
    private lateinit var binding: StreamChannelsBinding

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)?.let {
            binding = StreamChannelsBinding.inflate(it, this, true)
            clearRows()
        }
    }

    fun setTapTileListener(listener: ((TileModel, Boolean) -> Unit)?) { tapListener = listener }

    @Synchronized
    fun setRemoteChannels(remoteChannels: List<TileModel>?) {
        if (remoteChannels == channels) return
        channels = remoteChannels
        clearRows()
        val cutPoint = cutPointFor(remoteChannels?.size ?: 0)
        // Example: five models with a cut point of 3 put tiles 0 to 2 in the first row and tiles 3
        // and 4 in the second; a null list leaves both rows empty.
        remoteChannels?.map { createTile(it).also { v -> tileViews[it.id] = v } }
            ?.mapIndexed { index, tile -> (if (index < cutPoint) binding.rowLiveStreamChannelRow1 else binding.rowLiveStreamChannelRow2).addView(tile, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)) }
        refreshTileStates()
    }

    // Number of tiles placed in the first row; the rest go to the second row.
    open fun cutPointFor(listSize: Int): Int = listSize

    private fun clearRows() { binding.rowLiveStreamChannelRow1.removeAllViews(); binding.rowLiveStreamChannelRow2.removeAllViews(); tileViews.clear() }

    private fun createTile(radioStream: TileModel): View? = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)?.inflate(R.layout.live_stream_tile, null)?.apply {
        val onTileClicked: (View) -> Unit = { tapListener?.invoke(radioStream, radioStream.id == null); Unit }
        setOnClickListener { onTileClicked(it) }
        ImageLoader.load(findViewById<ImageView>(R.id.streamTileImg), radioStream.image)
    }

    /**
     * Only whether a message is present matters; its content is not passed on, and every tracked
     * tile has its state reapplied.
     */
    fun setMessage(message: Message?) { message?.let { refreshTileStates() } }

    private fun refreshTileStates() { tileViews.forEach { (id, tile) -> applyTileState(tile, id == null, null) } }

    private fun applyTileState(tile: View?, streamStarted: Boolean, message: Message?) {
        val overlay = tile?.findViewById<View>(R.id.streamTileOverlay)
        // A false flag only sets the overlay's visibility; the title and tint changes below apply
        // only when the flag is true.
        overlay?.visibility = streamStarted.toVisibility()
        if (streamStarted) {
            tile?.findViewById<TextView>(R.id.streamTileTitle)?.apply { text = null; setBackgroundColor(Color.TRANSPARENT) }
            overlay?.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        }
    }
}
