/*
 * Shows a vehicle's trips for the seven days ending at view creation. onViewCreated sets
 * timeProvider and mapUtils to fresh instances through the injector, passes the vehicle id and
 * time window to the view model, and then observes the summary and the fetched report.
 */
package app.reports.movement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.movement.adapter.MovementListAdapter
import app.movement.viewmodel.MovementReportViewModel
import app.time.TimeProvider
import app.util.MapHelper
import com.ixlevio.R

/**
 * The trip report of one vehicle: the trips of the last week with a summary line, or the no-data
 * message when there are none.
 */
class MovementReportFragment : Fragment() {

    lateinit var timeProvider: TimeProvider
    lateinit var mapUtils: MapHelper

    private val viewModel: MovementReportViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_movement_report, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MovementReportFragmentInjector.injectTimeProvider(this, TimeProvider())
        MovementReportFragmentInjector.injectMapUtils(this, MapHelper())
        val list = view.findViewById<RecyclerView>(R.id.movement_list)
        val summary = view.findViewById<TextView>(R.id.movement_summary)
        val noData = view.findViewById<View>(R.id.no_data_layout)
        list.layoutManager = LinearLayoutManager(requireContext())
        // The key must match the one written in newInstance; a missing key yields 0.
        viewModel.setVehicleId(requireArguments().getLong("vehicle_id"))
        val now = timeProvider.getCurrentTimeMillis()
        // 7 * 24 * 3600 is 604,800 as an Int, and multiplying by 1000L turns it into the Long
        // 604,800,000 ms, one week.
        viewModel.updateStartEndTime(now - 7 * 24 * 3600 * 1000L, now)
        // summaryLiveData is nullable; when it is null the summary text is never set.
        viewModel.summaryLiveData?.observe(viewLifecycleOwner, Observer { summary.text = it ?: "" })
        viewModel.fetchMovementReport().observe(viewLifecycleOwner, Observer { outcome ->
            val trips = outcome?.value?.let { viewModel.formatResponses(it) } ?: emptyList()
            // A new adapter is set for each emission instead of the old one being updated.
            list.adapter = MovementListAdapter(requireContext(), trips)
            noData.visibility = if (trips.isEmpty()) View.VISIBLE else View.GONE
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(vehicleId: Long): Fragment = MovementReportFragment().apply {
            arguments = Bundle().apply { putLong("vehicle_id", vehicleId) }
        }
    }
}
