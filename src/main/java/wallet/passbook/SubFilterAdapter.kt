/*
 * Shows a multi-choice checklist of sub-filters that includes an "all" entry, found by comparing
 * code with FilterRepository.getAllKey(). The choices live in selectedSubFilters, and the adapter
 * changes that list in place. Taps keep the "all" entry in step with the other items. Selecting
 * "all" selects everything, and clearing "all" clears everything. Removing any item also drops
 * "all", and selecting the last missing item adds "all" back. bind shows a row as checked when
 * selectedSubFilters contains its item.
 */
package wallet.passbook

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.wallet.filter.FilterRepository
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.widget.LocoCustomCheckBox
import com.ixlevio.wallet.model.FilterModel

class SubFilterAdapter(
    var allSubFilters: List<FilterModel>,
    var selectedSubFilters: ArrayList<FilterModel>
) : RecyclerView.Adapter<SubFilterAdapter.SubFilterViewHolder>() {
    override fun getItemCount(): Int = allSubFilters.size

    override fun onBindViewHolder(holder: SubFilterViewHolder, position: Int) =
        holder.bind(allSubFilters[position])

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SubFilterViewHolder = SubFilterViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_passbook_subfilter, parent, false
        )
    )

    /**
     * Both lists are kept by reference, not copied, so later taps change the caller's selected
     * list directly.
     */
    fun updateFilters(
        allFilters: ArrayList<FilterModel>, selectedSubFilters: ArrayList<FilterModel>
    ) {
        this.allSubFilters = allFilters
        this.selectedSubFilters = selectedSubFilters
        notifyDataSetChanged()
    }

    inner class SubFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            setupClickListener()
        }

        fun setupClickListener() {
            itemView.findViewById<LinearLayout>(R.id.subfilter_row).setOnClickListener {
                // This skips taps that arrive while adapterPosition is -1 during removal or
                // layout.
                if (adapterPosition in 0 until allSubFilters.size) {
                    val item = allSubFilters[adapterPosition]
                    if (selectedSubFilters.contains(item)) {
                        // A selected "all" entry clears the whole selection, including the
                        // individually chosen items.
                        if (item.code == FilterRepository.getAllKey()) {
                            selectedSubFilters.clear()
                            notifyDataSetChanged()
                        } else removeItem(item)
                    } else if (item.code == FilterRepository.getAllKey()) {
                        selectedSubFilters.clear()
                        // allSubFilters includes the "all" entry itself, so it is marked selected
                        // too.
                        selectedSubFilters.addAll(allSubFilters)
                        notifyDataSetChanged()
                    } else {
                        selectedSubFilters.add(item)
                        // Only this row is redrawn at first. syncAllItem then triggers a full
                        // refresh only if it adds the "all" entry.
                        setChecked()
                        syncAllItem()
                    }
                }
            }
        }

        // Deselecting any item also deselects the "all" entry
        private fun SubFilterViewHolder.removeItem(item: FilterModel) {
            // The "all" entry is taken out first, because once any item is unselected the
            // selection is no longer complete.
            selectedSubFilters.firstOrNull { it.code == FilterRepository.getAllKey() }?.let {
                selectedSubFilters.remove(it)
            }
            selectedSubFilters.remove(item)
            notifyDataSetChanged()
        }

        // Selects the "all" entry once every other item is selected
        private fun SubFilterViewHolder.syncAllItem() {
            allSubFilters.firstOrNull { it.code == FilterRepository.getAllKey() }?.let {
                // For example, with five rows including "all", selecting the fourth other item
                // gives size 4 == 5 - 1, so "all" is added. This count assumes the selection holds
                // only distinct items from allSubFilters.
                if (selectedSubFilters.size == allSubFilters.size - 1 && !selectedSubFilters.contains(
                        it
                    )
                ) {
                    selectedSubFilters.add(it)
                    notifyDataSetChanged()
                }
            }

        }

        fun bind(filter: FilterModel) {

            itemView.findViewById<TextView>(R.id.tv_subfilter_name).text =
                filter.name
            // The lookup uses equals on FilterModel.
            if (selectedSubFilters.contains(filter))
                setChecked()
            else
                setUnchecked()
        }

        fun setChecked() {
            // Checked state is shown through the checkbox's selected flag and a dark label colour.
            // setUnchecked reverses both, which matters because holders are recycled.
            itemView.findViewById<LocoCustomCheckBox>(R.id.subfilter_icon).setSelected(true)
            itemView.findViewById<TextView>(R.id.tv_subfilter_name).setTextColor(
                ContextCompat.getColor(
                    LocoApplication.getContext(), R.color.listprimary_black
                )
            )
        }

        fun setUnchecked() {
            itemView.findViewById<LocoCustomCheckBox>(R.id.subfilter_icon).setSelected(false)
            itemView.findViewById<TextView>(R.id.tv_subfilter_name).setTextColor(
                ContextCompat.getColor(
                    LocoApplication.getContext(), R.color.smalltext_lightgrey
                )
            )
        }
    }
}
