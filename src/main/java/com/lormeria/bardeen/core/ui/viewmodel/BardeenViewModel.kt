/*
 * ViewModel that also implements LifecycleAware, marking onResume, onStart, onPause and onStop as
 * lifecycle observer callbacks that each only delegate to the interface's own implementation, so
 * subclasses can override them to react to lifecycle events.
 */
package com.lormeria.bardeen.core.ui.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import lifecycleaware.LifecycleAware

open class BardeenViewModel : ViewModel(), LifecycleAware {

    // region LIFECYCLE EVENTS
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
        super.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop() {
        super.onStop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart() {
        super.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause() {
        super.onPause()
    }
    // endregion
}
