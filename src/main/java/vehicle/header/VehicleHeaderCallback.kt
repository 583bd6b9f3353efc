package vehicle.header

import android.view.LayoutInflater
import app.ui.sheet.FilterView
import app.vehicle.list.VehicleListFragment
import com.ixlevio.common.model.ActionableTab

/**
 * Puts the vehicle status tabs into the filter row and routes chip picks, chart-legend picks
 * and count refreshes to the vehicle list. The "All" tab (id 3) starts selected.
 */
class VehicleHeaderCallback(
    private val fragment: VehicleListFragment,
    private val filterView: FilterView?,
    tabs: ArrayList<ActionableTab>,
    private val inflater: LayoutInflater
) {
    init {
        filterView?.setTabs(tabs) { index -> fragment.onFilterSelected(index) }
        filterView?.selectIndex(ALL_TAB)
    }

    fun updateSubtitles(tabs: ArrayList<ActionableTab>) {
        filterView?.updateSubtitles(tabs)
    }

    /** A legend slice of the dashboard chart names the tab to show. */
    fun handleCallback(callbackType: Byte) {
        filterView?.selectIndex(callbackType.toInt())
    }

    fun release() {
        filterView?.clear()
    }

    companion object {
        const val ALL_TAB = 3
    }
}
