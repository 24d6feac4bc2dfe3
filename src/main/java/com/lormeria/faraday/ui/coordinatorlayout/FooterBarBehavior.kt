/*
 * Moves a footer view in step with an AppBarLayout: whenever the app bar moves, the footer is
 * translated in proportion to its own height.
 */
package com.lormeria.faraday.ui.coordinatorlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class FooterBarBehavior : CoordinatorLayout.Behavior<View> {

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val height = child.height
        val dependencyHeight = dependency.height
        if (dependencyHeight > 0) {
            // For example, with a footer height of 56, an app bar height of 112 and an app bar top
            // of -56, translationY = -56 × -(56 / 112) = 28, so the footer slides down half its
            // height. A zero-height app bar is skipped to avoid dividing by zero.
            child.translationY = dependency.top * -(height.toFloat() / dependencyHeight)
        }
        // Returning true tells the CoordinatorLayout that the child's position changed.
        return true
    }
}
