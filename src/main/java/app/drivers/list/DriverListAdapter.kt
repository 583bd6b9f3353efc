/*
 * Lists drivers in a filterable list and keeps one row selected. Each row shows the driver's name
 * and phone number. It also shows either the assigned vehicle's number, a "no vehicle" text or an
 * "unassigned" text. onBindViewHolder highlights the row at selectedPosition and posts a
 * "driver_layout_selected" DriverEvent for it on the default EventBus. It also sets a click
 * listener that moves the highlight and the selection. Changing the search query sets
 * selectedPosition back to 0, so the first visible row is selected again on its next bind.
 */
package app.drivers.list

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.databinding2.ItemDriverListBinding
import app.drivers.events.DriverEvent
import app.ui.base.BaseSorter
import app.ui.base.FilterableAdapter
import ui.holder.BaseViewHolder
import app.util.ThemeHelper
import app.vehicle.manager.VehicleManager
import com.ixlevio.R
import com.ixlevio.drivers.model.base.DriverModel
import org.greenrobot.eventbus.EventBus

class DriverListAdapter(itemList: List<DriverModel>) : FilterableAdapter<DriverModel>(itemList) {

    /**
     * Fills one row from a DriverModel; the status text and its style depend on whether the driver
     * has a vehicleId and whether that id resolves to a vehicle.
     */
    internal inner class DriverViewHolder(private val binding: ItemDriverListBinding) : BaseViewHolder<DriverModel>(binding.root) {

        private val statusView: TextView = binding.status
        val driverLayout: LinearLayout = binding.driverLayout
        private val context = itemView.context

        /**
         * Nothing is prepared here; every view is set in bindItem.
         */
        override fun setupViews() {
        }

        fun highlight() {
            driverLayout.setBackgroundColor(ThemeHelper.getTintedColor(R.color.ice_blue))
        }

        fun unhighlight() {
            driverLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }

        override fun bindItem(item: DriverModel) {
            binding.driverName.text = item.name
            binding.driverNumber.text = item.phoneNumber
            val vehicleId = item.vehicleId
            if (vehicleId != null) {
                // If the manager instance is null or has no vehicle for this id, the chain yields
                // null and control falls through to the "no vehicle" text below.
                VehicleManager.getInstance()?.getItemFromId(vehicleId.toLong())?.let { vehicle ->
                    statusView.text = vehicle.vehicleNumber
                    TextViewCompat.setTextAppearance(
                        statusView,
                        R.style.ListMediumInfoDark
                    )
                    // Returns early so the fallback text below does not overwrite the vehicle
                    // number.
                    return@bindItem
                }
                statusView.text = context.getString(R.string.no_vehicle)
                TextViewCompat.setTextAppearance(
                    statusView,
                    R.style.ListMediumInfoDark
                )
            } else {
                // A null vehicleId gets the error style and the "unassigned" text, unlike an id
                // that fails to resolve.
                TextViewCompat.setTextAppearance(
                    statusView,
                    R.style.ListErrorMediumInfo
                )
                statusView.text = context.getString(R.string.unassigned)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<DriverModel>,
        position: Int
    ) {
        if(selectedPosition == position) {
            selectedLayout = (holder as DriverViewHolder).driverLayout
            holder.highlight()
            // The event is posted on every bind of the selected position, so rebinding that row,
            // for example while scrolling, posts it again.
            EventBus.getDefault().post(DriverEvent("driver_layout_selected", visibleItems[position]))
        } else {
            (holder as DriverViewHolder).unhighlight()
        }
        (holder as DriverViewHolder).driverLayout.setOnClickListener {
            // position is captured when the row is bound, so the click reports visibleItems at
            // that index.
            EventBus.getDefault().post(DriverEvent("driver_layout_selected", visibleItems[position]))
            // Resets the previously highlighted layout to white before this row is tinted, so only
            // one row looks selected.
            selectedLayout?.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            selectedLayout = (holder as DriverViewHolder).driverLayout
            selectedLayout?.setBackgroundColor(ThemeHelper.getTintedColor(R.color.ice_blue))
            // No notify call is made; the selection is shown only through the two background
            // changes above.
            selectedPosition = position
        }
        super.onBindViewHolder(holder, position)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_driver_list
    }

    /**
     * Starts at 0, so the first row is selected and announced when it is first bound.
     */
    private var selectedPosition : Int = 0
    /**
     * Layout tinted most recently; a click uses it to clear the old highlight.
     */
    private var selectedLayout: LinearLayout? = null

    override fun setSearchQuery(searchQuery: String) {
        super.setSearchQuery(searchQuery)
        // Filtering changes which item sits at each index, so the selection moves back to the
        // first visible row.
        selectedPosition = 0
    }

    override fun createDefaultSectionState(): Pair<BaseSorter<DriverModel>, Boolean>? {
        // Returns null, so this adapter supplies no default sorter or section state.
        return null
    }

    override fun createViewHolder(parent: View, viewType: Int): BaseViewHolder<DriverModel> {
        val binding = ItemDriverListBinding.inflate(LayoutInflater.from(parent.context))
        return DriverViewHolder(binding)
    }


}
