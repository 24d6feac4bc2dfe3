/*
 * Extends the app bar scrolling behaviour so that the scrolling child also keeps clear of a view
 * anchored to the bottom. layoutDependsOn adds bottom-gravity siblings that do not hide on scroll
 * as dependencies and records their height. onDependentViewChanged refreshes that height.
 * onLayoutChild applies it as the child's bottom padding. dependencyHeight is the state these
 * callbacks share.
 */
package com.lormeria.vision.ui.landing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import coordinator.coordinatorLayoutParams
import coordinator.hasBottomGravity

open class VisionScrollingBehavior : AppBarLayout.ScrollingViewBehavior {

    /**
     * Starts at 0, so the child gets no bottom padding until a bottom-anchored dependency is
     * measured.
     */
    var dependencyHeight = 0

    constructor() : super()

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    val CoordinatorLayout.LayoutParams.isBottomViewBehavior get() = (behavior is HideBottomViewOnScrollBehavior<*>)

    open fun storeDependencyHeight(dependency: View) {

        val hasBottomGravity = dependency.coordinatorLayoutParams.hasBottomGravity

        // A dependency without bottom gravity, such as the app bar, gives null and leaves the
        // stored height unchanged. A GONE bottom view gives 0, so the padding collapses.
        val heightValue = if (!hasBottomGravity) {

            null
        } else {
            if (dependency.visibility == View.GONE) {
                0
            } else if (hasBottomGravity) {
                dependency.height
            } else {
                null
            }
        }

        heightValue?.let { dependencyHeight = it }
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {

        // Bottom-anchored views that do not hide on scroll, plus whatever the app bar behaviour depends on
        val params = dependency.coordinatorLayoutParams
        val trulyDependOnLayoutParams = params?.hasBottomGravity == true
        // A bottom view with no behaviour also counts, because the type check fails on a null
        // behaviour.
        val dependOn = trulyDependOnLayoutParams && (params?.isBottomViewBehavior == false)

        val result = dependOn || super.layoutDependsOn(parent, child, dependency)
        if (result) {
            // For example, a visible 56px bottom bar stores 56 here.
            storeDependencyHeight(dependency)
        }

        return result
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {

        super.onDependentViewChanged(parent, child, dependency)

        storeDependencyHeight(dependency)

        return true
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: View,
        layoutDirection: Int
    ): Boolean {

        // The padding is applied after the default layout, so it uses the height recorded by the
        // latest dependency callback.
        val superReturn = super.onLayoutChild(parent, child, layoutDirection)

        child.setPadding(
            child.paddingLeft,
            child.paddingTop,
            child.paddingRight,
            dependencyHeight
        )

        return superReturn
    }
}
