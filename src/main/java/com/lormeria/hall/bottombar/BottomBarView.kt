/*
 * Horizontal RecyclerView that shows bottom-bar items through a BottomBarAdapter, styled from XML
 * attributes. Callers fill it with setList, route taps with setOnItemClickListener, and mark a
 * selection with setSelected, which scrolls to the position the adapter returns.
 */
package com.lormeria.hall.bottombar

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bottombar3.BottomBarAdapter
import bottombar3.BottomBarItem
import au.org.vision.R
import timber.log.Timber

class BottomBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    companion object

    @set:JvmName("assignOnItemClickListener")
    private var onItemClickListener: ((BottomBarItem) -> Unit)? = null

    /**
     * Declared before bottomBarAdapter so that the colors exist when the adapter is built; reading
     * them also sets the view's background.
     */
    val attributes = readAttributes(attrs)

    init {
        // Eight density-independent units converted to pixels with the system density, so a
        // density of 2.0 gives 16 px.
        elevation = 8 * Resources.getSystem().displayMetrics.density
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    private val bottomBarAdapter = BottomBarAdapter(attributes)

    init {
        adapter = bottomBarAdapter
    }

    fun setList(list: List<BottomBarItem>?) {
        // Detaching and reattaching the adapter makes the list rebind from scratch; a null list is
        // shown as empty.
        adapter = null
        bottomBarAdapter.setItems(list ?: emptyList())
        adapter = bottomBarAdapter
    }

    fun setSelected(item: BottomBarItem?) {
        try {
            // The position returned by selectModel is the scroll target; any exception is only
            // logged.
            if (item != null) smoothScrollToPosition(bottomBarAdapter.selectModel(item))
        } catch (e: Exception) {
            Timber.d(e, "Hall: While selecting BottomBar")
        }
    }

    fun setOnItemClickListener(onItemClickListener: (BottomBarItem) -> Unit) {
        this.onItemClickListener = onItemClickListener
        bottomBarAdapter.onItemSelected = onItemClickListener
    }

    fun readAttributes(attrs: AttributeSet?): BottomBarAttributes {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomBarView)
        val sColor = typedArray.getColor(R.styleable.BottomBarView_selectedColor, Color.GREEN)
        val uColor = typedArray.getColor(R.styleable.BottomBarView_unselectedColor, Color.RED)
        val bgColor = typedArray.getColor(R.styleable.BottomBarView_backgroundColor, Color.WHITE)
        setBackgroundColor(bgColor)
        typedArray.recycle()
        return BottomBarAttributes(sColor, uColor)
    }

    data class BottomBarAttributes(
        val selectedColor: Int,
        val unselectedColor: Int
    )
}
