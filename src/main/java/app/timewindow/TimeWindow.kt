/*
 * Tells whether the current epoch second lies between start and end; isInRange first rejects null
 * or non-positive bounds.
 */
package app.timewindow

open class TimeWindow() {
    fun isInRange(startTime: Long?, endTime: Long?): Boolean {
        return if (startTime == null || endTime == null || startTime <= 0 || endTime <= 0) {
            false
        } else {
            isWithin(startTime, endTime)
        }
    }

    fun isWithin(startTime: Long, endTime: Long): Boolean {
        val nowSeconds = secondsSinceEpoch()
        // Both bounds inclusive; inputs must be seconds, not milliseconds.
        val toReturn = startTime <= nowSeconds && endTime >= nowSeconds
        return toReturn
    }

    fun secondsSinceEpoch(): Long {
        return System.currentTimeMillis() / 1000
    }
}
