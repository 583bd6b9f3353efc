package app.base.reportissue.filter

import app.base.common.widget.FilterSheet
import app.base.home.filter.listener.FilterClickListener
import com.ixlevio.common.model.ActionableTab

/**
 * Puts the existing-issue filters (all, open, in progress, resolved) into the filter sheet and
 * passes each pick on to the listener.
 */
class IssueFilterBuilder(
    filters: List<ActionableTab>,
    private val filterSheet: FilterSheet,
    private val listener: FilterClickListener
) {
    init {
        filterSheet.setFilters(filters) { position -> listener.onFilterSelected(position) }
    }

    /** New counts for the chips; the current selection stays. */
    fun updateSubtitles(filters: List<ActionableTab>) {
        filterSheet.updateSubtitles(filters)
    }

    fun selectFilter(position: Int) {
        filterSheet.select(position)
    }
}
