/*
 * Gives the base filterable adapter one row layout, one holder type, an equality-based diff and a
 * time comparator. The base class calls these hooks and onFilterApplied, which passes its flag to
 * the loader callback unchanged.
 */
package app.core.vehicle.passbook.adapter

import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.BooleanCallback
import app.passbook.PassbookItem
import app.passbook.event.PassbookEventHolder
import app.ui.base.BaseFilterableRecyclerViewAdapter
import app.ui.base.BaseSorter
import com.ixlevio.R
import java.util.Comparator
import ui.holder.BaseViewHolder

/**
 * The vehicle passbook: timeline segments and alerts, newest first, narrowed by the tab's
 * filter. The loader callback hears whether the filter left anything to show.
 */
class PassbookAdapter(
    items: MutableList<PassbookItem>,
    private val layoutManager: LinearLayoutManager,
    private val loaderCallback: BooleanCallback
) : BaseFilterableRecyclerViewAdapter<PassbookItem>(items) {

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_vehicle_passbook_event

    override fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder<PassbookItem> =
        PassbookEventHolder(itemView)

    override fun onFilterApplied(resetFilter: Boolean) {
        loaderCallback.onResult(resetFilter)
    }

    override fun createDiffCallback(): DiffUtil.ItemCallback<PassbookItem> =
        object : DiffUtil.ItemCallback<PassbookItem>() {
            // Both checks use equals, so an item whose content changes in a way that breaks
            // equality is treated as removed and re-added, not updated.
            override fun areItemsTheSame(oldItem: PassbookItem, newItem: PassbookItem): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: PassbookItem, newItem: PassbookItem): Boolean = oldItem == newItem
        }

    override fun createSorter(): Pair<BaseSorter<PassbookItem>, Boolean> =
        Pair(object : BaseSorter<PassbookItem>() {
            // compareBy places items with a null time before all timed items in this comparator's
            // order.
            override fun getComparator(): Comparator<PassbookItem> = compareBy { it.time }
        }, false)
}
