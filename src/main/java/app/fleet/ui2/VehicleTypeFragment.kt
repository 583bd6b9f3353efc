/*
 * Shows a two-column grid of vehicle types and reports how long the screen was visible. In
 * onFragmentViewInflated the fragment sets the activity's status bar color and builds four
 * VehicleType entries: truck, bus, car and bike. These go to FleetTypeAdapter together with the
 * fragment manager. Each onStart records a start time. Each onStop sends the elapsed time and the
 * current language through FleetInfoTracker, then sets the shared trackingId to this screen's
 * label.
 */
package app.fleet.ui2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.AnalyticsTracker
import app.fleet.analytics.FleetInfoTracker
import app.fleet.ui.FleetTypeAdapter
import app.requestform.VehicleCategory
import app.requestform.VehicleType
import app.ui.base.BaseFragment
import app.util.ConfigurationHelper
import com.ixlevio.R
import com.ixlevio.onboarding.activities.FleetInfoInputActivity
import kotlinx.android.synthetic.main.fragment_select_vehicle_type.*

class VehicleTypeFragment : BaseFragment() {


    private var startTimeMillis: Long = 0

    private lateinit var vehicleList: ArrayList<VehicleType>
    private lateinit var vehicleCardAdapter: FleetTypeAdapter

    companion object {
        fun newInstance(): VehicleTypeFragment {
            return VehicleTypeFragment()
        }
    }

    override fun setViewId() = R.layout.fragment_select_vehicle_type

    override fun setupComponents() = Unit

    override fun bindButterKnife(view: View?) = Unit

    override fun getScreenName(): String? {
        return null
    }

    override fun onStart() {
        super.onStart()
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        trackVehicleScreenDuration()
    }

    fun trackVehicleScreenDuration() {
        // Sends the trackingId left by the screen before this one as the reference; replacing it
        // afterwards means FleetSizeFragment reports with this screen's label.
        FleetInfoTracker.trackLanguageChoice(
            AnalyticsTracker.trackingId,
            ConfigurationHelper.getLanguage(activity),
            System.currentTimeMillis() - startTimeMillis
        )
        AnalyticsTracker.trackingId = "Select Vehicle"
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onFragmentViewInflated() {
        (activity as FleetInfoInputActivity).applyStatusBarColor(
            ContextCompat.getColor(context!!, R.color.fleet_type_status_color)
        )
        setupVehicleList()
    }

    fun setupVehicleList() {
        vehicleList = ArrayList()
        // The order of the adds sets the grid order. Each entry carries a name, icon, category
        // number, background color and status bar color, which FleetSizeFragment later reads back.
        vehicleList.add(
            VehicleType(
                getString(R.string.vehicle_name_truck),
                R.drawable.ic_fleet_truck_vector,
                VehicleCategory.TRUCK.num,
                R.color.fleet_type_truck_bg,
                R.color.fleet_type_truck_status_bar
            )
        )

        vehicleList.add(
            VehicleType(
                getString(R.string.vehicle_name_bus),
                R.drawable.ic_fleet_bus_vector,
                VehicleCategory.BUS.num,
                R.color.fleet_type_bus_bg,
                R.color.fleet_type_bus_status_bar
            )
        )

        vehicleList.add(
            VehicleType(
                getString(R.string.vehicle_name_car),
                R.drawable.ic_fleet_car_vector,
                VehicleCategory.CAR.num,
                R.color.fleet_type_car_bg,
                R.color.fleet_type_car_status_bar
            )
        )

        vehicleList.add(
            VehicleType(
                getString(R.string.vehicle_name_bike),
                R.drawable.ic_fleet_bike_vector,
                VehicleCategory.BIKE.num,
                R.color.fleet_type_bike_bg,
                R.color.fleet_type_bike_status_bar
            )
        )

        // Two columns put the four cards into two rows.
        rv_vehicle_type.layoutManager = GridLayoutManager(context, 2)
        vehicleCardAdapter = FleetTypeAdapter(vehicleList, fragmentManager)
        rv_vehicle_type.adapter = vehicleCardAdapter
    }

}
