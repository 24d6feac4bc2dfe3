/*
 * RecyclerView that reveals its first list of models gradually: on the main thread it submits
 * growing prefixes 100 ms apart while its layout manager lays out extra space past the items, then
 * submits the whole list and marks the layout ready. Later lists, or any after a switch to
 * horizontal layout, are submitted at once, and each new list cancels a reveal still running.
 */
package com.lormeria.bardeen.core.ui.recyclerview.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dynamic.DynamicRecyclerViewAdapter
import dynamic.DynamicRecyclerViewModel
import dynamic.showPreview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BardeenDynamicRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private val adapter = DynamicRecyclerViewAdapter()
    private val layoutManager = SmoothLinearLayoutManager()
    /**
     * False until a reveal finishes or the horizontal layout is set; only while false does
     * setUiModel reveal gradually.
     */
    private var layoutReady = false
    private var revealJob: Job? = null

    init {
        setAdapter(adapter)
        this.layoutManager.recycleChildrenOnDetach = true
        setLayoutManager(this.layoutManager)
        invalidateItemDecorations()

        if (isInEditMode) {
            showPreview()
        }
    }

    /**
     * Switches to a horizontal layout; models set afterwards are shown at once.
     */
    fun useHorizontalLayout() {
        layoutReady = true
        setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
    }

    fun setUiModel(uiModel: List<DynamicRecyclerViewModel<out View>>?) {
        // Stops an older reveal from submitting stale prefixes after this list.
        revealJob?.cancel()
        if (layoutReady) {
            adapter.submitList(uiModel)
        } else {
            val timeIntervalBetweenInflatedViews = 100L
            revealJob = CoroutineScope(Dispatchers.Main).launch {
                layoutManager.extraSpaceEnabled = true
                // Adds the items one by one before showing the whole list
                for (i in 1..(uiModel?.size ?: 0)) {
                    adapter.submitList(uiModel?.subList(0, i))
                    delay(timeIntervalBetweenInflatedViews)
                }
                layoutManager.extraSpaceEnabled = false
                // Reached only if the loop was not cancelled, so a cancelled reveal leaves the
                // layout not ready.
                layoutReady = true
                adapter.submitList(uiModel)
            }
        }
    }

    /**
     * [LinearLayoutManager] that adds extra layout space after the items while
     * [extraSpaceEnabled] is set.
     */
    inner class SmoothLinearLayoutManager : LinearLayoutManager(context) {
        var extraSpaceEnabled = true
        override fun calculateExtraLayoutSpace(
            state: State,
            extraLayoutSpace: IntArray,
        ) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace)

            if (state.itemCount >= 0 && extraSpaceEnabled) {
                // Index 1 is the end-side extra space; with 5 items it becomes 12005 pixels.
                extraLayoutSpace[1] = state.itemCount + 12000
            }
        }
    }

    companion object
}
