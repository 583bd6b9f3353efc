/*
 * Sorts a list in place with a subclass comparator and reverses it for descending order, logging
 * sort errors instead of throwing them.
 */
package app.ui.base

import app.util.Logger
import java.util.Collections
import java.util.Comparator

abstract class BaseSorter<T> {
    fun sortList(vehicleList: MutableList<T>?, iSAscending: Boolean) {
        try {
            vehicleList?.let {
                // Collections.sort may throw IllegalArgumentException when a comparator breaks its
                // contract; that case is caught and logged below.
                Collections.sort(vehicleList, getComparator())
                // Descending order is the reversed ascending result, so items that compare equal
                // also swap their relative order.
                if (!iSAscending) vehicleList.reverse()
            }
        } catch (exception: IndexOutOfBoundsException) {
            Logger.logInfo("Sort Error: ${exception.message}")
        } catch (exception: IllegalArgumentException) {
            Logger.logInfo("Sort Error: ${exception.message}")
        }
    }

    abstract fun getComparator(): Comparator<T>
}
