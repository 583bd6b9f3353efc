/*
 * One visit overload for each of the 16 report screens, controllers, the view model and the tab
 * adapter that receive dependencies from a report component. The overload is chosen from the
 * argument's static type, so a caller passes itself with its concrete type. AssetReportFragment,
 * for example, calls visit(this) on the component that ComponentFactory.reportVisitor builds for a
 * vehicle id. Adding a report screen that needs this component means adding an overload here, and
 * every implementation must then supply it.
 */
package app.report.time

import app.reports.ui.SpeedReportFragment
import app.report.asset.AssetReportViewHolder
import app.report.asset.ui.AssetReportFragment
import app.report.hourly.HourlyReportFragment
import app.report.ui.ReportFragment
import app.stoppage.adapter.StoppageReportFragment
import app.vehicle.tabs.VehicleTabsAdapter
import com.ixlevio.reports.controller.ReportFragmentController
import com.ixlevio.reports.hourly.HourlyReportController
import com.ixlevio.reports.inputcard.InputPagerFragmentController
import com.ixlevio.reports.movementcard.MovementFragmentController
import com.ixlevio.reports.obd_fuel.viewmodel.OBDFuelReportViewModel
import com.ixlevio.reports.speed.SpeedReportController
import com.ixlevio.reports.stoppage.StoppageReportController
import inputcard.InputCardFragment
import movement.MovementFragment

interface ReportVisitor {
    fun visit(viewHolder: InputPagerFragmentController)
    fun visit(viewHolder: StoppageReportController)
    fun visit(viewHolder: MovementFragmentController)
    fun visit(viewHolder: HourlyReportController)
    fun visit(viewHolder: OBDFuelReportViewModel)
    fun visit(viewHolder: SpeedReportController)
    fun visit(viewHolder: ReportFragmentController)
    fun visit(viewHolder: VehicleTabsAdapter)
    fun visit(viewHolder: AssetReportViewHolder)
    /**
     * AssetReportFragment invokes this from onCreateView, before its layout and controller are set
     * up.
     */
    fun visit(viewHolder: AssetReportFragment)
    fun visit(viewHolder: ReportFragment)
    fun visit(viewHolder: HourlyReportFragment)
    fun visit(viewHolder: InputCardFragment)
    fun visit(viewHolder: MovementFragment)
    fun visit(viewHolder: SpeedReportFragment)
    fun visit(viewHolder: StoppageReportFragment)
}
