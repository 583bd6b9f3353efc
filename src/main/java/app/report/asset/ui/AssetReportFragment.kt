/*
 * Shows one vehicle's asset report, with the vehicle id and report type carried in fragment
 * arguments set by newInstance. onCreateView obtains a ReportVisitor component for that vehicle
 * and visits itself before building the layout. setupController then creates the
 * AssetReportViewHolder from the same arguments. The holder's bus subscription follows the
 * resume/pause cycle.
 */
package app.report.asset.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di3.ComponentFactory
import app.report.asset.AssetReportViewHolder
import app.report.ui.BaseReportFragment
import com.ixlevio.R

class AssetReportFragment : BaseReportFragment() {

    private var presenter: AssetReportViewHolder? = null

    override fun getScreenName(): String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requireArguments throws if the fragment was built without arguments, as happens when
        // newInstance is bypassed.
        val component = ComponentFactory.getInstance().reportVisitor(requireArguments().getLong("vehicle_id"))
        component.visit(this)
        return setupUI(inflater, container, R.layout.fragment_asset_report)
    }

    override fun onPause() {
        super.onPause()
        // The presenter stays null until setupController has run, and the safe call skips the
        // unregister in that case.
        presenter?.unregisterBus()
    }

    override fun onResume() {
        super.onResume()
        presenter?.registerBus()
    }

    override fun setupController(view: View) {
        super.setupController(view)
        presenter = AssetReportViewHolder(
            requireArguments().getString("report_type"),
            view,
            requireActivity().supportFragmentManager,
            requireArguments().getLong("vehicle_id")
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(vehicleId: Long, reportType: String?): AssetReportFragment {
            val args = Bundle()
            val fragment = AssetReportFragment()
            args.putLong("vehicle_id", vehicleId)
            args.putString("report_type", reportType)
            fragment.arguments = args
            return fragment
        }
    }
}
