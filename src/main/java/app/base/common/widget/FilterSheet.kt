package app.base.common.widget

import android.content.Context
import android.widget.LinearLayout
import app.ui.sheet.FilterView
import com.ixlevio.common.model.ActionableTab

/**
 * The row of filter chips a screen keeps in its filters container: one chip per tab, showing
 * "name (count)"; picking a chip reports its tab id.
 */
class FilterSheet(context: Context, container: LinearLayout) {

    private val filterView = FilterView(context, container)

    val selectedIndex: Int
        get() = filterView.selectedIndex

    fun setFilters(tabs: List<ActionableTab>, onPicked: (Int) -> Unit) {
        filterView.setTabs(tabs, onPicked)
    }

    fun updateSubtitles(tabs: List<ActionableTab>) {
        filterView.updateSubtitles(tabs)
    }

    fun select(index: Int) {
        filterView.selectIndex(index)
    }
}
