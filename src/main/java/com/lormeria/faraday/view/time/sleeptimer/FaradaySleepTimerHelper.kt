/*
 * Connects a button to a Countdown sleep timer. A click opens FaradayTimePickerDialog, durations
 * that arrive through the view model's timeFlow start or cancel the timer, and the button text
 * shows either the remaining time or a default label. viewModel is assigned only in the public
 * constructor, so bindSleepTimer depends on it. bindSleepTimer starts a main-thread coroutine that
 * receives durations and registers a lifecycle observer. That observer attaches tick updates on
 * resume, removes them on pause, and cancels the coroutine scope on destroy.
 */
package com.lormeria.faraday.view.time.sleeptimer

import android.content.Context
import android.view.View
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders

import com.lormeria.faraday.view.time.sleeptimer.FaradayTimePickerDialog.FaradayTimePickerViewModel

import app.timewindow.Countdown

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import au.org.vision.R

import logging.Logger

/**
 * With a null fragmentManager, button clicks do nothing.
 */
class FaradaySleepTimerHelper private constructor(
    context: Context,
    fragmentManager: FragmentManager?,
    private val lifecycle: Lifecycle,
    private val sleepTimer: Countdown,
    private val blockStart: (duration: Long) -> Unit,
    private val blockFinish: () -> Unit,
    private val blockSetText: (String) -> Unit) {

    /**
     * blockStart defaults to a no-op; blockSetText writes into the given button.
     */
    constructor(fragment: Fragment, sleepTimer: Countdown,
                blockStart: (duration: Long) -> Unit = {},
                blockFinish: () -> Unit,
                button: Button)
        : this (
        fragment.requireContext(),
        fragment.childFragmentManager,
        fragment.lifecycle,
        sleepTimer,
        blockStart,
        blockFinish,
        { button.text = it }) {
            // The view model is scoped to the hosting activity rather than to this fragment.
            viewModel = ViewModelProviders.of(fragment.requireActivity()).get(FaradayTimePickerViewModel::class.java)
            button.setOnClickListener(onClickListener)
        }

    private val appContext = context.applicationContext
    /**
     * Main dispatcher, so durations, timer calls and text updates all run on the main thread. The
     * scope is cancelled on ON_DESTROY.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val onClickListener = View.OnClickListener {
        fragmentManager?.let {
            FaradayTimePickerDialog(sleepTimer).show(fragmentManager, "TimePicker")
        }
    }
    private lateinit var viewModel: FaradayTimePickerViewModel
    /**
     * Null or 0 shows the default label; any other value is formatted by the timer. Exceptions are
     * logged rather than thrown, because this runs from timer tick callbacks.
     */
    private val timerTextUpdater = { duration: Long? ->
        try {
            val l = duration ?: 0L
            val text = if (l == 0L) {
                appContext.getString(R.string.faraday_sleep_timer_label_sleep_timer)
            } else {
                sleepTimer.formatRemaining(l)
            }
            blockSetText(text.orEmpty())
        } catch (e: Exception) {
            Logger.d(e, "While updating text with sleep timer value")
        }
    }

    fun bindSleepTimer() {
        try {
            viewModel.enabled = sleepTimer.hasRemaining()
            scope.launch {
                // receive suspends between values. The loop ends only when the scope is cancelled
                // or receive throws.
                while (true) {
                    val duration = viewModel.timeFlow.receive()
                    applyDuration(duration)
                }
            }
            observeLifecycle(lifecycle, timerTextUpdater, sleepTimer)
        } catch (e: Exception) {
            Logger.d(e, "While binding sleep timer")
        }
    }

    private fun observeLifecycle(lifecycle: Lifecycle, timerTextUpdater: (Long?) -> Unit, sleepTimer: Countdown) {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // Refreshes the text right away on resume so it is current before the next
                        // tick arrives.
                        timerTextUpdater(sleepTimer.remainingMillis)
                        sleepTimer.onTick = timerTextUpdater
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        // Only the tick callback is removed; the timer itself is not cancelled
                        // here.
                        sleepTimer.onTick = null
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        // Stops the receive loop started in bindSleepTimer.
                        scope.cancel()
                        lifecycle.removeObserver(this)
                    }
                    else -> { /* nothing */ }
                }
            }
        })
    }

    private fun applyDuration(duration: Long) {
        // -1 means cancel; passing null resets the button to the default label.
        if (duration == -1L) {
            sleepTimer.cancel()
            timerTextUpdater(null)
        } else {
            // Incoming durations are scaled by 1000 before start, e.g. 900 becomes 900000, while
            // blockStart receives the unscaled value.
            sleepTimer.start(duration * 1000)
            sleepTimer.onTick = timerTextUpdater
            blockStart(duration)
            sleepTimer.onFinish = blockFinish
        }
    }
}
