/*
 * Builds tab descriptors for a vehicle list screen: three fixed sort options, plus tabs with
 * counts. The counts come from VehicleManager's data list, checked with the running, stopped and
 * device-offline filters, and from VehicleManager's no-GPS and expired-GPS counts. Each count is
 * stored as text in subTitle. Type 1 marks count tabs, 2 the state header and 3 each state entry.
 * State tabs are added only when VehicleStateDataManager holds a non-empty list.
 */
package app.vehicle.manager

import android.content.Context
import app.data.manager.VehicleStateDataManager
import app.vehicle.filter.ExpiryFilter
import app.vehicle.filter.DeviceOfflineVehicleFilter
import app.vehicle.filter.RunningVehicleFilter
import app.vehicle.filter.StoppedVehicleFilter
import com.ixlevio.R
import com.ixlevio.common.model.ActionableTab

object VehicleTabs {

    /**
     * Sort tabs use ids 0 to 2, which do not clash with the ids 3 to 12 used by loadTabs.
     */
    fun buildSortTabs(context: Context): ArrayList<ActionableTab> {

        return ArrayList<ActionableTab>().apply {
            add(ActionableTab().apply {
                id = 0
                name = context.getString(R.string.vn_asc)
            })
            add(ActionableTab().apply {
                id = 1
                name = context.getString(R.string.vn_desc)
            })
            add(ActionableTab().apply {
                id = 2
                name = context.getString(R.string.vehicel_state)
            })
        }
    }

    suspend fun loadTabs(context: Context): ArrayList<ActionableTab> {
        val vehicles =
            VehicleManager.getInstance().dataList
        val running = RunningVehicleFilter()
        val stopped = StoppedVehicleFilter()
        val expiry = ExpiryFilter()
        val moving = DeviceOfflineVehicleFilter()
        var cAll = 0
        var cRunning = 0
        var cStopped = 0
        var cOffline = 0
        var cNo = 0
        var cExpired = 0

        // Each filter is tested on its own, so one vehicle can add to several counts, and the
        // counts need not add up to cAll.
        for (vehicle in vehicles) {
            cAll++
            if (running.test(vehicle)) {
                cRunning++
            }
            if (stopped.test(vehicle)) {
                cStopped++
            }
            expiry.test(vehicle)
            if (moving.test(vehicle)) {
                cOffline++
            }
        }
        val vehicleManager = VehicleManager.getInstance()
        // These two counts come from VehicleManager's own queries, not from the loop above.
        cNo = vehicleManager.getVehiclesWithoutGps().size
        cExpired = vehicleManager.countExpiredGpsVehicles()

        val tabs: ArrayList<ActionableTab> = ArrayList()

        createTab(context, R.string.all_text, 3, cAll, 1, R.color.black_alpha_50, tabs)
        createTab(context, R.string.running_text, 4, cRunning, 1, R.color.running_color, tabs)
        createTab(context, R.string.stopped_text, 5, cStopped, 1, R.color.stopped_color, tabs)
        createTab(context, R.string.device_offline_text, 10, cOffline, 1, R.color.device_offline_color, tabs)
        createTab(context, R.string.no_device_text, 11, cNo, 1, R.color.no_device_color, tabs)
        createTab(context, R.string.expired_text, 12, cExpired, 1, R.color.expired_color, tabs)

        // A null or empty state list adds neither the header nor any state tabs.
        VehicleStateDataManager.getInstance().getDataList()?.takeIf { it.isNotEmpty() }?.let { states ->
            createTab(context, R.string.state_text, 7, 0, 2, 0, tabs).apply {
                size = states.size
            }

            for (state in states) {
                // Null entries are skipped, but they still count towards the header's size.
                if (state != null) {
                    // A state without an id is still added, only without name and type
                    tabs.add(ActionableTab().apply {
                        id = state.id ?: return@apply
                        name = state.name
                        type = 3
                    })
                }
            }
        }

        return tabs
    }

    /**
     * Appends the new tab to tabs and also returns it, so a caller can adjust it after it is
     * added, as the state header does. For example, running_text with id 4 and count 7 gives id 4,
     * type 1 and subTitle "7".
     */
    fun createTab(
        context: Context,
        resNameId: Int,
        id: Int,
        count: Int,
        type: Byte,
        color: Int,
        tabs: ArrayList<ActionableTab>
    ): ActionableTab = ActionableTab().apply {
        this.id = id
        this.name = context.getString(resNameId)
        this.type = type
        this.subTitle = count.toString()
        this.color = color
        tabs.add(this)
    }

}
