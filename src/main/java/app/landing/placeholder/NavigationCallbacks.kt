/*
 * Declares the injection entry points for the landing and detail screens, the card and vehicle
 * sorting dialogs and adapters, the date range adapter and the vehicle filter views, plus a
 * factory that builds a TabSource from a TabRequest. Each inject overload takes one concrete type,
 * so the overload is picked by the caller's static type.
 */
package app.landing.placeholder

import app.report.daterange.DateRangeAdapter
import app.tabs.api.TabRequest
import app.tabs.api.TabSource
import app.vehicle.filter.VehicleFilterGroup
import app.vehicle.filter.VehicleFilterItem
import app.vehicle.filter.VehicleFilterOption
import com.ixlevio.detailpages.DetailPageActivity
import com.ixlevio.landing.cardfragment.adapter.CardSortingAdapter
import com.ixlevio.landing.cardfragment.controller.CardSortingDialog
import com.ixlevio.landing.landingdashboard.LandingActivity
import com.ixlevio.landing.vehiclefragment.controller.VehicleSortingDialogAdapter
import com.ixlevio.landing.vehiclefragment.controller.VehicleSortingDialog

/**
 * Supporting a new injectable class means adding an overload here, which every implementation must
 * then provide.
 */
interface NavigationCallbacks {
    fun inject(activity: LandingActivity)
    fun inject(activity: DetailPageActivity)
    fun inject(cardSortingDialog: CardSortingDialog)
    fun inject(vehicleFilterGroup: VehicleFilterGroup)
    fun inject(cardSortingAdapter: CardSortingAdapter)
    fun inject(vehicleSortingDialog: VehicleSortingDialog)
    fun inject(dateRangeAdapter: DateRangeAdapter)
    fun inject(vehicleSortingDialogAdapter: VehicleSortingDialogAdapter)
    fun inject(vehicleFilterItem: VehicleFilterItem)
    fun inject(vehicleFilterOption: VehicleFilterOption)

    /**
     * provides a TabSource instance with the given request
     */
    fun createDashboardView(request: TabRequest): TabSource
}
