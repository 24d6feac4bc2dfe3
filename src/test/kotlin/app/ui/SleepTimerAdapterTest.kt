/*
 * Checks the sleep timer picker dialog inside a FragmentActivity. The first case picks a row from
 * its SleepTimerAdapter list. The picked time is then stored in the dialog's default time, sent to
 * the activity-scoped view model's time channel, marked on its row and the dialog closes. The
 * second case starts Koin with a single Countdown and re-creates the activity while the picker is
 * showing. It then checks that the restored picker is resumed and is wired to that same timer.
 */
package app.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.timewindow.Countdown
import au.org.vision.R
import com.lormeria.faraday.view.time.sleeptimer.FaradayTimePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sleep-timer dialog's option list: a picked option is stored, handed to the player and closes the dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SleepTimerAdapterTest {

    @Test
    fun pickingAnOptionStoresItTellsThePlayerAndClosesTheDialogAndOnlyItIsCheckedNext() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = FaradayTimePickerDialog(Countdown())
        dialog.show(activity.supportFragmentManager, "TimePicker")
        // Running the looper lets the dialog create its view, so the list can be found.
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as SleepTimerAdapter
        // Each call creates a fresh holder and binds it, so a row shows the adapter's state at the
        // moment of the call.
        fun row(position: Int) = adapter.onCreateViewHolder(list, 0).also { adapter.onBindViewHolder(it, position) }
            .itemView.findViewById<TextView>(R.id.text_sleep_timer_item_title)

        // The list has six options, and position 3 is the 90-minute one.
        assertEquals(6, adapter.itemCount)
        val ninety = row(3)
        assertEquals("90 Minutes", ninety.text.toString())
        (ninety.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The stored value is in seconds, so 90 min × 60 = 5400.
        assertEquals(5400L, FaradayTimePickerDialog.defaultTime.value)
        // This view model is scoped to the activity, so it is the same instance the dialog sends
        // the picked time to.
        val viewModel = ViewModelProvider(activity)[FaradayTimePickerDialog.FaradayTimePickerViewModel::class.java]
        // tryReceive takes the value from the channel without suspending, and returns null if
        // nothing was sent.
        assertEquals(5400L, viewModel.timeFlow.tryReceive().getOrNull())
        assertFalse(dialog.isAdded)
        // Index 2 of compoundDrawables is the right-hand drawable. Only the picked row, at
        // position 3, shows a mark there when it is bound again.
        assertNotNull(row(3).compoundDrawables[2])
        assertNull(row(1).compoundDrawables[2])
    }

    @Test
    fun aShowingPickerIsCreatedAgainWithItsActivityOnTheAppsSleepTimer() {
        val timer = Countdown()
        // The timer is registered as a Koin single, so code that looks it up through Koin gets
        // this same instance.
        startKoin { modules(module { single { timer } }) }
        try {
            val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            FaradayTimePickerDialog(timer).show(controller.get().supportFragmentManager, "TimePicker")
            shadowOf(Looper.getMainLooper()).idle()
            // Recreating the activity destroys it and builds it again, and the fragment manager
            // brings the dialog back under its tag.
            controller.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            val picker = controller.get().supportFragmentManager.findFragmentByTag("TimePicker")
            assertTrue(picker is FaradayTimePickerDialog && picker.isResumed)
            // the re-created picker shows the app's timer: its ticks reach the picker
            assertNotNull(timer.onTick)
        } finally {
            // Koin is stopped in finally, so a failed assertion does not leave the global context
            // started for later tests.
            stopKoin()
        }
    }
}
