/*
 * Shows vehicle numbers as a checkable list, with an extra "All" header row at adapter position 0
 * that selects or clears every vehicle. Selection is kept in two places, and the click handlers
 * keep them in step. Each model's isSelected flag drives the checkboxes. The adapter's
 * selectedNumbers set drives the header's reset link and getSelectedVehicleNumbers.
 * initialSelection holds the numbers that were selected when the list came in, and after each row
 * or header tap the callback learns whether the current set differs from it. Because the header
 * takes position 0, every list position maps to visible item position minus one.
 */
package app.wallet.data

import android.util.Pair
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.ResponseConsumer
import app.theme.gone
import app.theme.showIfElseGone
import app.ui.base.BaseSorter
import app.ui.base.FilterableAdapter
import com.ixlevio.R
import com.ixlevio.common.widget.LocoCustomCheckBox
import com.ixlevio.nodata.LayoutNotAddedToXmlException
import com.ixlevio.wallet.vehicleSelection.model.VehicleSearchableSelectionModel
import ui.holder.BaseViewHolder

/**
 * vehicleList goes both to FilterableAdapter, which supplies getVisibleItems for binding and
 * clicks, and into vehicles, the full list that select-all, deselect-all and the all-selected
 * count work over.
 */
class VehicleSelectionAdapter(parameterCallback: ResponseConsumer<Boolean>, vehicleList: MutableList<VehicleSearchableSelectionModel>,
                              layoutManager: LinearLayoutManager) :
    FilterableAdapter<VehicleSearchableSelectionModel>(vehicleList) {

    private val callback = parameterCallback
    private val vehicles: MutableList<VehicleSearchableSelectionModel> = vehicleList
    /**
     * Stays null until setAllSelected is called; isAllSelected reads null as false, and the header
     * click treats null like false, so the first header tap selects everything.
     */
    private var allSelected: Boolean? = null
    /**
     * Only collectSelectedNumbers adds to this set, and nothing shown clears it, so each call adds
     * the currently selected numbers on top of earlier ones.
     */
    private var initialSelection: HashSet<String> = hashSetOf()

    private var selectedNumbers: HashSet<String> = hashSetOf()

    init {
        // collectSelectedNumbers already assigns selectedNumbers itself; assigning its return
        // value again stores the same set.
        selectedNumbers = collectSelectedNumbers()
    }

    override fun getItemCount(): Int {
        // One extra row for the header: with 3 visible vehicles the count is 4, and positions 1 to
        // 3 show visible items 0 to 2.
        return getVisibleItems().size + 1
    }

    /**
     * Reassigned by createViewHolder for each new holder, so it points at the most recently
     * created one and is null until the first holder exists.
     */
    var viewHolder: VehicleViewHolder? = null

    fun getSelectedVehicleNumbers(): ArrayList<String>?{
        // Null before any holder is created; otherwise a new ArrayList copied from
        // selectedNumbers, so later taps do not change a list already returned.
        return viewHolder?.getSelectedNumbers()
    }

    fun getVehicles() : MutableList<VehicleSearchableSelectionModel>{
        return vehicles
    }

    fun isAllSelected(): Boolean {
        return allSelected ?: false
    }

    fun getAllSelected(): Boolean? {
        return allSelected
    }

    /**
     * A vehicle counts only when isSelected is exactly true, so null or false are both left out;
     * each counted number goes into a fresh selectedNumbers and into initialSelection.
     */
    fun collectSelectedNumbers() : HashSet<String>{
        selectedNumbers = hashSetOf()
        vehicles.forEach {
            if(it.isSelected == true) {
                selectedNumbers.add(it.vehicleNumber)
                initialSelection.add(it.vehicleNumber)
            }
        }
        return selectedNumbers
    }

    fun setAllSelected(selected: Boolean?) {
        allSelected = selected
    }

    override fun onBindViewHolder(holder: BaseViewHolder<VehicleSearchableSelectionModel>, position: Int) {
        if(holder is VehicleViewHolder){
            //To render header view : for All Vehicles Selection
            if(position == 0){
                holder.bindHeader()
                return
            }
            //To render vehicle list data : position-1 to deal with header
            holder.bindItem(getVisibleItems().get(position-1), position)
        }
    }

    override fun createViewHolder(cardView: View?, viewType: Int): BaseViewHolder<VehicleSearchableSelectionModel> {
        // A null card view throws LayoutNotAddedToXmlException instead of building a holder with
        // no view.
        return VehicleViewHolder(cardView ?: throw LayoutNotAddedToXmlException()).apply { viewHolder = this }
    }

    override fun setSearchQuery(string: String?) {
        super.setSearchQuery(string)
    }

    override fun createDefaultSectionState(): Pair<BaseSorter<VehicleSearchableSelectionModel>, Boolean>? {
        // Returning null gives the filterable base no default sorter.
        return null
    }

    override fun getItemLayout(position: Int): Int {
        return R.layout.item_vehicle_selection
    }


    inner class VehicleViewHolder(itemView: View) : BaseViewHolder<VehicleSearchableSelectionModel>(itemView) {

        fun getSelectedNumbers() = ArrayList(selectedNumbers)

        override fun bindItem(t: VehicleSearchableSelectionModel) {
        }

        init {
            setupViews()
        }

        /**
         * Works on the full vehicles list, not only the visible rows, and adds every number to
         * selectedNumbers; notifyDataSetChanged redraws the header and all rows.
         */
        fun selectAll() {
            getVehicles().forEach {
                it.isSelected = true
                selectedNumbers.add(it.vehicleNumber)
            }
            notifyDataSetChanged()
        }

        /**
         * Clears only the isSelected flags; both callers empty selectedNumbers themselves so the
         * set matches the flags.
         */
        fun deselectAll() {
            getVehicles().forEach {
                it.isSelected = false
            }
            notifyDataSetChanged()
        }

        fun bindHeader(){
            itemView.findViewById<TextView>(R.id.tv_name).text = itemView.context.resources.getString(R.string.all_text)
            // The reset link appears on the header only while at least one number is selected.
            itemView.findViewById<TextView>(R.id.tv_reset).showIfElseGone(selectedNumbers.isNotEmpty())
            // Checked only when every vehicle in the full list has isSelected true; the loop
            // returns false on the first one that does not, and an empty list gives true.
            setChecked(areAllSelected(getVehicles()))
        }

        fun setChecked(check: Boolean) {
            itemView.findViewById<LocoCustomCheckBox>(R.id.iv_checkbox).isSelected = check
        }

        fun areAllSelected(list: MutableList<VehicleSearchableSelectionModel>?): Boolean {
            list?.forEach {
                if (it.isSelected != true) return false
            }
            return true
        }

        fun bindItem(element: VehicleSearchableSelectionModel?, position: Int){
            element?.let {
                itemView.findViewById<TextView>(R.id.tv_name).text = element.vehicleNumber
                itemView.findViewById<TextView>(R.id.tv_reset).gone()
                // Reads the same visible item that onBindViewHolder passed as element, using the
                // same position minus one shift.
                setChecked(getVisibleItems().get(position-1).isSelected==true)
            }
        }

        override fun setupViews() {

            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val position = adapterPosition
                    // adapterPosition is negative when the holder is no longer tied to a position,
                    // so such a tap is ignored.
                    if (position < 0) return
                    if (position == 0) {
                        // The header tap toggles on allSelected: true clears everything, while
                        // false or null selects all vehicles.
                        if(getAllSelected()==true) {
                            setAllSelected(false)
                            deselectAll()
                            selectedNumbers.clear()
                        }
                        else {
                            setAllSelected(true)
                            selectAll()
                        }
                        // Refreshes the header row explicitly, after selectAll or deselectAll have
                        // already requested a full redraw.
                        notifyItemChanged(0)
                    } else {
                        val item = getVisibleItems().let { it.get(position-1) }
                        if (item != null) {
                            // The toggle is decided by membership in selectedNumbers rather than
                            // by the checkbox, so the flag, the set and the checkbox all flip
                            // together.
                            if (selectedNumbers.contains(item.vehicleNumber)) {
                                setChecked(false)
                                item.isSelected = false
                                selectedNumbers.remove(item.vehicleNumber)
                            } else {
                                setChecked(true)
                                item.isSelected = true
                                selectedNumbers.add(item.vehicleNumber)
                            }
                            // Compares counts only: with 3 vehicles, a third selection gives 3 ==
                            // 3 and sets allSelected true, and a deselect then gives 2 and sets it
                            // false.
                            setAllSelected(selectedNumbers.size == vehicles.size)
                        }
                        notifyItemChanged(position)
                        // The header row is redrawn too, because its checkbox and reset link
                        // depend on the selection that just changed.
                        notifyItemChanged(0)
                    }
                    //Check if old selected items and new selected items are not same
                    callback.onResponse(initialSelection != selectedNumbers)
                }

            })

            // The reset link empties the set, clears all flags and always reports true to the
            // callback, without comparing against initialSelection.
            itemView.findViewById<TextView>(R.id.tv_reset).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    selectedNumbers.clear()
                    setAllSelected(false)
                    deselectAll()
                    callback.onResponse(true)
                }
            })
        }
    }
}
