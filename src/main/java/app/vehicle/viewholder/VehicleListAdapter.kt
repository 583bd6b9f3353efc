/*
 * Adapts a vehicle list to a filterable, sortable RecyclerView, with the items on screen kept in
 * the base class's `differ`. Each row holder gets a lookup that reads the current list by
 * position. Binding prefers the VehicleManager copy of a vehicle and attaches its sensor data from
 * VehicleSensorsManager. The diff callback counts a sensor-data change as a content change, and
 * filter results are reported to the caller through the loader callback.
 */
package app.vehicle.viewholder

import android.util.Pair
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.BooleanCallback
import app.data.manager.VehicleSensorsManager
import app.ui.base.BaseFilterableRecyclerViewAdapter
import app.ui.base.BaseSorter
import app.ui.base.Predicate2
import ui.holder.BaseViewHolder
import app.vehicle.manager.VehicleManager
import app.vehicle.sorting.VehicleComparatorProvider
import com.ixlevio.R
import com.ixlevio.landing.vehiclefragment.model.Vehicle

class VehicleListAdapter(
    vehicleList: List<Vehicle>,
    private val fragmentManager: FragmentManager,
    layoutManager: LinearLayoutManager,
    private val showLoaderListener: BooleanCallback
) : BaseFilterableRecyclerViewAdapter<Vehicle>(vehicleList) {

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_vehicle_list_1


    override fun createViewHolder(
        view: View,
        viewType: Int
    ): BaseViewHolder<Vehicle> {
        // The holder resolves vehicles by position through getVehicle, so it reads the differ's
        // current list at the time of the lookup instead of a list captured when the holder was
        // created.
        return VehicleViewHolder(view, fragmentManager) { position ->
            getVehicle(position)
        }
    }


    fun getVehicle(position: Int): Vehicle {
        return differ.currentList[position]
    }

    /** The vehicle header switches the list in and out of search. */
    public override fun setSearchActive(isSearchActive: Boolean) = super.setSearchActive(isSearchActive)

    /**
     * Passes the base adapter's visible flag on to the caller; the header uses it to show or hide
     * its loader row.
     */
    override fun onFilterApplied(visible: Boolean) {
        showLoaderListener.onResult(visible)
    }


    override fun createFilterList(): MutableList<Predicate2<Vehicle>> {
        return super.createFilterList()
    }

    override fun createSorter(): Pair<BaseSorter<Vehicle>, Boolean> {
        return Pair(VehicleComparatorProvider(), true)
    }

    override fun createDiffCallback(): DiffUtil.ItemCallback<Vehicle> {
        return VehicleDiffCallback()
    }

    class VehicleDiffCallback : DiffUtil.ItemCallback<Vehicle>() {


        override fun areItemsTheSame(oldItem: Vehicle, newItem: Vehicle): Boolean {
            // Rows are matched by uniqueId, so an edited vehicle keeps its row and is only
            // rebound.
            return oldItem.uniqueId == newItem.uniqueId
        }

        /**
         * Besides plain equality, this compares the old item's sensor list with the sensors
         * manager's current data for that id. A sensor update on an otherwise equal vehicle
         * therefore still counts as changed, and the row is rebound.
         */
        override fun areContentsTheSame(oldItem: Vehicle, newItem: Vehicle): Boolean {
            return oldItem == newItem &&
                    oldItem.sensorDataList == VehicleSensorsManager.getInstance()
                .getItemFromId(newItem.uniqueId)?.data
        }


    }

    override fun onBindViewHolder(holder: BaseViewHolder<Vehicle>, position: Int) {
        // Binds the manager's copy for this id, with sensor data attached first. If the manager
        // has no item for the id, the listed vehicle is bound as it is.
        val listed = differ.currentList[position]
        VehicleManager.getInstance().getItemFromId(listed.uniqueId)?.let {
            it.sensorDataList = VehicleSensorsManager.getInstance()
                .getItemFromId(it.uniqueId)?.data
            holder.bindItem(it)
        } ?: holder.bindItem(listed)

    }

}
