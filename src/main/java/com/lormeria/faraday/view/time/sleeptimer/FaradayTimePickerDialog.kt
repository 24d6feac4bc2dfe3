/*
 * Shows the sleep timer as a dialog: a list of fixed durations to pick from and a line of text
 * with the time left. A pick goes through the activity-scoped view model, whose channel hands it
 * to whatever screen collects it; setupView passes that view model to viewModelCallback so the
 * screen can attach. While the dialog is resumed it takes over the Countdown's onTick to refresh
 * its text, and it restores the previous listener on pause.
 */
package com.lormeria.faraday.view.time.sleeptimer

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.timewindow.Countdown
import app.ui.DividerDecoration
import app.ui.SleepTimerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import au.org.vision.R
import timber.log.Timber

/**
 * The Countdown is held for the dialog's life and read on every tick while it is resumed.
 */
class FaradayTimePickerDialog(private val sleepTimer: Countdown) : DialogFragment() {
    /** The fragment manager's form, for a dialog re-created with its activity: the app's one sleep timer. */
    constructor() : this(KoinJavaComponent.get(Countdown::class.java))

    private var timerText: TextView? = null
    private var appContext: Context? = null

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    private lateinit var viewModel: FaradayTimePickerViewModel

    /**
     * Called from setupView with the view model before the list is built, so it must be set before
     * the view is created; the default does nothing.
     */
    var viewModelCallback : (FaradayTimePickerViewModel) -> Unit = {}

    companion object {
        /**
         * Shared by every instance and starts at -1, the value the Off option carries.
         */
        val defaultTime = MutableLiveData<Long>(-1)
    }

    init {
        appContext = context?.applicationContext
    }

    class FaradayTimePickerViewModel : ViewModel() {
        /**
         * Each picked duration reaches the screen's helper once; a later screen gets only later picks.
         */
        val timeFlow = Channel<Long>()
        /**
         * Read once, when the adapter is made, so a later change does not reach a list already
         * shown.
         */
        var enabled: Boolean = false

        fun callbackSetTime(value: Long) {
            viewModelScope.launch {
                // The channel has no buffer, so send waits in viewModelScope until a collector
                // takes the value and is dropped if the view model is cleared first.
                timeFlow.send(value)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.sleep_timer_dialog, container)
        setupView(rootView)
        return rootView
    }

    override fun onStart() {
        // Size the dialog to 85% of the screen width, centred
        dialog?.window?.also { window ->
            val displaySize = Point().also { window.windowManager?.defaultDisplay?.getSize(it) }
            // For example, a 1080-pixel-wide display gives a width of 918.
            val width = (displaySize.x * 0.85).toInt()
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setLayout(width, height)
            window.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }

    fun setupView(rootView: View) {
        // Scoped to the activity so the screen and the dialog share one instance; requireActivity
        // throws if the fragment is not attached.
        viewModel = ViewModelProviders.of(requireActivity()).get(FaradayTimePickerViewModel::class.java)

        // Set again here because the fragment has no context while it is being constructed.
        appContext = context?.applicationContext
        viewModelCallback(viewModel)

        val view = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        timerText = rootView.findViewById(R.id.timerText)

        val timeValues = buildTimeOptions()
        observeLifecycle(lifecycle, timerUpdater, sleepTimer)

        val adapterMapping = SleepTimerAdapter(this, timeValues, viewModel::callbackSetTime, viewModel.enabled)
        view.apply {
            adapter = adapterMapping
            layoutManager = LinearLayoutManager(rootView.context)

            val divider = DividerDecoration(this@FaradayTimePickerDialog.requireContext(), LinearLayout.VERTICAL)
            // If the drawable is missing, the decoration keeps its own default divider.
            rootView.context.getDrawable(R.drawable.divider)?.let { divider.setDrawable(it) }
            addItemDecoration(divider)
        }

        showsDialog = true
    }

    private val timerUpdater: (Long?) -> Unit = { millis: Long? ->
        try {
            // Null and zero both read as off, for example 0 shows the off string; any other value
            // goes to formatRemaining.
            val newText = if ((millis ?: 0L) == 0L) {
                appContext?.getString(R.string.off)
            } else {
                sleepTimer.formatRemaining(millis)
            }
            // With no context the string is null, so the text is cleared rather than left stale.
            timerText?.text = newText ?: ""
        } catch (e: Exception) {
            Timber.d(e, "While updating text with sleep timer value")
        }
    }

    /**
     * Whatever listener the Countdown had before ON_RESUME, kept so ON_PAUSE can put it back.
     */
    private var tickBefore: ((Long?) -> Unit)? = null

    fun observeLifecycle(lifecycle: Lifecycle, updateText: (Long?) -> Unit, timer: Countdown) {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // Shows the current value at once instead of waiting for the next tick.
                        updateText(timer.remainingMillis)
                        // Saved before the replacement below, otherwise the previous listener
                        // would be lost.
                        tickBefore = timer.onTick
                        timer.onTick = updateText
                    }
                    // Stops ticks from updating the text while the dialog is not resumed and hands
                    // them back to the screen, unless a picked time already gave them to its helper.
                    Lifecycle.Event.ON_PAUSE -> if (timer.onTick == updateText) timer.onTick = tickBefore
                    // Removing the observer here stops a destroyed dialog from reacting to later
                    // events.
                    Lifecycle.Event.ON_DESTROY -> scope.cancel().also { lifecycle.removeObserver(this) }
                    else -> {}
                }
            }
        })
    }


    fun buildTimeOptions(): ArrayList<Pair<String, Long>> {
        val commonTimes = arrayListOf(
                Pair("Off", -1L),
                makeTimeOption(hour = 3),
                makeTimeOption(hour = 2),
                makeTimeOption(minute = 90),
                makeTimeOption(minute = 60),
                makeTimeOption(minute = 30))

        if (commonTimes.size > 1) {
            // Sorted ascending by value, giving Off (-1) first, then 30, 60 and 90 minutes, 2
            // hours and 3 hours.
            commonTimes.sortWith { lPair, rPair ->
                // last is time
                lPair.second.compareTo(rPair.second)
            }
        }

        return commonTimes
    }

    // Each option is a Pair of the menu label and the total time in seconds
    fun makeTimeOption(hour: Int = 0, minute: Int = 0): Pair<String, Long> {
        // For example, hour = 2 gives 7200 and minute = 90 gives 5400.
        val timeSeconds = ((hour*60*60) + (minute*60)).toLong()
        val prettyLabel = when {
            // The width of 2 pads a single-digit value, so 5 becomes " 5 Minutes", while 90 stays
            // "90 Minutes".
            hour == 0 -> String.format("%2d Minutes", minute)
            hour == 1 && minute == 0 -> "1 Hour"
            minute == 0 -> String.format("%d Hours", hour, minute)
            else -> String.format("%d Hours %d Minutes", hour, minute)
        }
        return Pair(prettyLabel, timeSeconds)
    }
}
