/*
 * Sorts DriverModel lists with a comparator that orders names by their numeric prefix.
 */
package app.drivers.sort

import app.ui.base.BaseSorter
import com.ixlevio.drivers.model.base.DriverModel

class DriverNameSorter : BaseSorter<DriverModel>() {

    override fun getComparator(): Comparator<DriverModel> {
        // Passing this matters, because the comparator only orders pairs when its sorter is a
        // DriverNameSorter.
        return DriverNumericNameComparator(this)
    }
}
