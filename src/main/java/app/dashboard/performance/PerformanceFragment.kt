package app.dashboard.performance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.LegacyBaseFragment
import app.wallet.model.TimeframeReport
import com.ixlevio.R
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.dashboard.performance.fragment.PerformanceController

/**
 * The dashboard tab listing each vehicle's mileage or idling for a time frame, with search, sort
 * and a custom date range (PerformanceController does the work).
 */
class PerformanceFragment : LegacyBaseFragment() {

    private var controller: PerformanceController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_performance, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val report = requireArguments().getParcelable<TimeframeReport>(KEY_REPORT)
        if (report != null) {
            (activity as? DashboardActivity)?.showTitle(report.title)
            controller = PerformanceController(report, view, childFragmentManager, layoutInflater).apply {
                // the controller hears its pages on the bus; the date picker's first range asks for the first page
                this.init()
            }
        }
    }

    override fun onDestroyView() {
        controller?.unregister()
        controller = null
        super.onDestroyView()
    }

    override fun getScreenName(): String = "Performance"

    companion object {
        private const val KEY_REPORT = "performance_report"

        @JvmStatic
        fun newInstance(report: TimeframeReport?) = PerformanceFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_REPORT, report) }
        }
    }
}
