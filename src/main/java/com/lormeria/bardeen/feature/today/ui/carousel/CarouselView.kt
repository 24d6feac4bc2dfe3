/*
 * Shows a titled, horizontally scrolling list of content models, with an optional "see all" button
 * and a footer, inflated from one layout. Order matters in construction: the first init block
 * inflates the layout, then the field initialisers look up its views, then the second init block
 * wires the RecyclerView. setList feeds the adapter and decides whether the whole view shows, and
 * setHeader fills the title and button. Clicks from items and the button go through one
 * MutableClickHelper, which setLambdas binds to an outside ClickHelper. Carousels share one
 * recycled view pool for as long as some RecyclerView still holds it.
 */
package com.lormeria.bardeen.feature.today.ui.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carousel2.CarouselAdapter
import app.carousel2.setPreview
import app.click.ClickHelper
import app.click.ClickPayload
import app.click.MutableClickHelper
import decoration.SpacingDecoration
import ui.units.dp
import extensions.setInvisible
import app.ui2.show
import app.ui2.toVisibility
import java.lang.ref.WeakReference
import app.home.model.ContentModel
import au.org.vision.R

class CarouselView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    private val logger = MutableClickHelper(CarouselView::class.java)
    private val adapter = CarouselAdapter(logger)
    private val spacingDecoration = SpacingDecoration(6)

    /**
     * Kotlin runs initialisers in declaration order, so this inflation must stay above the
     * findViewById fields below, or those lookups would run on an empty layout and return null.
     */
    init {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        inflater.inflate(R.layout.component_carousel, this)
    }

    private val footerView = findViewById<View>(R.id.footerView)
    private val recyclerView = findViewById<RecyclerView>(R.id.carouselRecyclerView)
    private val titleView = findViewById<TextView>(R.id.carouselTitle)
    private val seeAllButton = findViewById<Button>(R.id.btnSeeAll)

    init {
        recyclerView.apply {
            isNestedScrollingEnabled = false
            adapter = this@CarouselView.adapter
            addItemDecoration(spacingDecoration)
            // Sharing the pool lets item views scrolled out of one carousel be reused by another.
            setRecycledViewPool(obtainPool())
        }
        // The view starts hidden and becomes visible only once setList receives a non-empty list.
        visibility = false.toVisibility()

        if (isInEditMode) {
            setPreview(context)
        }
    }

    /**
     * Turns the carousel into a plain vertical list by removing the spacing decoration and padding
     * and giving the footer 7dp of bottom padding; orientation changes only when the layout
     * manager is a LinearLayoutManager.
     */
    fun resetLayout() {
        recyclerView?.layoutManager?.apply {
            (this as? LinearLayoutManager)?.orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView?.removeItemDecoration(spacingDecoration)
        recyclerView?.setPadding(0, 0, 0, 0)
        footerView?.apply {
            val bottomPadding = 7.dp
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }
    }

    fun setHeader(
        @StringRes titleRes: Int?,
        title: String? = null,
        @StringRes buttonSeeAllRes: Int?,
        seeAllPayload: ClickPayload?
    ) {
        // A non-zero title resource wins over the title string, so titleRes = 0 with title "News"
        // shows "News". With neither, the title is made invisible, so its space stays reserved.
        when {
            titleRes != null && titleRes != 0 -> {
                titleView?.show()
                titleView?.setText(titleRes)
            }
            !title.isNullOrEmpty() -> {
                titleView?.show()
                titleView?.text = title
            }
            else -> {
                titleView?.setInvisible()
            }
        }

        // The button is visible whenever a text resource is given; otherwise it is INVISIBLE
        // rather than GONE, so the header keeps its height.
        seeAllButton?.visibility = buttonSeeAllRes?.let { true.toVisibility() } ?: View.INVISIBLE
        buttonSeeAllRes?.let { seeAllButton?.setText(it) }
        // The listener is always set, but a click does nothing when seeAllPayload is null.
        seeAllButton?.setOnClickListener {
            seeAllPayload?.let { logger.onSeeAllButtonClick(it) }
        }
    }

    fun setList(list: List<ContentModel>?) {
        adapter.submitList(list)
        // A null list gives GONE, and an empty list gives false.toVisibility(), the same state the
        // view starts in.
        visibility = list?.let { (!it.isEmpty()).toVisibility() } ?: View.GONE
    }

    fun clearLayoutAnimation() {
        recyclerView?.layoutAnimation = null
    }

    fun setLambdas(carouselClickHelper: ClickHelper) {
        logger.bind(carouselClickHelper)
    }

    companion object {
        // Pool shared by all carousels, held weakly so it can be released when unused
        private var recycledPoolRef = WeakReference<RecyclerView.RecycledViewPool>(null)

        /**
         * Returns the cached pool, or creates and caches a new one if the weak reference has been
         * cleared because no RecyclerView held the old pool.
         */
        private fun obtainPool(): RecyclerView.RecycledViewPool {
            var pool = recycledPoolRef.get()
            if (pool == null) {
                pool = RecyclerView.RecycledViewPool()
                recycledPoolRef = WeakReference(pool)
            }
            return pool
        }
    }
}
