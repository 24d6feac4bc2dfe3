package app.list

import java.util.LinkedList

/**
 * Inserts ads into a list of items.
 * Copies the input list and builds a new list with an ad row placed every [step] rows of regular items.
 * Note that the pattern repeats,
 * e.g. an offset of 0 and step of 4 would place ad rows before the items at [0, 4, 8, 12, ...]
 * while 0 and 5 would place them before the items at [0, 5, 10, 15, ...].
 * @param adBuilder Returns the ad item object to be placed in the list.
 * @param columns The number of items in each row for the UI. Used as a multiplier
 * so that ads are placed at each row taking number of columns into account.
 * @param offset Position of the first ad row.
 * @param step Number of rows at which ad rows are to be added.
 */
fun <T> List<T>.insertAds(
    adBuilder: (Int) -> T,
    columns: Int,
    offset: Int,
    step: Int
): List<T> {
    // Zero or negative columns returns this same list, not a copy.
    if (columns <= 0) {
        return this
    }
    val newList: MutableList<T> = LinkedList()
    newList.addAll(this)
    // Step must be positive, or the division throws. Inserting from the highest index down keeps
    // lower target indices from shifting. Example: size 10, columns 2, step 2, offset 0 puts ads
    // at 8, then 4, then 0.
    for (i in newList.size / step / columns downTo 0) {
        val index = offset + i * step * columns
        // Indices outside the list are skipped, so no ad is ever appended after the last item.
        if (index in 0 until newList.size) {
            newList.add(index, adBuilder(index))
        }
    }
    return newList
}
