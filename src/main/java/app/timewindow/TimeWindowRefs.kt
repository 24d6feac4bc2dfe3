/*
 * Holds bound references to one private TimeWindow's seconds clock and range check, callable
 * without that instance.
 */
package app.timewindow

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.reflect.KFunction

class TimeWindowRefs(
    private val dispatcher: CoroutineDispatcher
) {

    private val window = TimeWindow()
    val secondsSinceEpoch: KFunction<Long> = window::secondsSinceEpoch
    val isInRangeRef: KFunction<Boolean> = window::isInRange
}
