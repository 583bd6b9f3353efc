/*
 * Shows the OBD fuel report for one vehicle: an interval spinner, a date picker and a refreshable
 * list. Interval choices, date ranges sent on the event bus, and swipe-to-refresh each forward new
 * parameters to the view model. Data then arrives through a LiveData that `dataObserverLazy`
 * observes. That observer toggles between the list and the no-data layout and hides the loading
 * state. The `hasActiveObservers` checks keep the single lazy observer from being attached twice
 * to the same LiveData.
 */
package obd.fuel.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Outcome
import app.ui.sheet.filter.DatePickerHolder
import app.callback.TimeRange2
import app.core.common.view.hide
import app.core.common.view.registerEventBus
import app.core.common.view.show
import app.core.common.view.unregisterEventBus
import app.vehicle.viewmodel.VehicleViewModelFactory
import app.core.databinding.FragmentObdFuelReportBinding
import app.report.ui.BaseReportFragment
import com.ixlevio.R
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment
import com.ixlevio.reports.obd_fuel.model.OBDReportResponse
import com.ixlevio.reports.obd_fuel.viewmodel.OBDFuelReportViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ObdFuelReportFragment :
    BaseReportFragment() {

    companion object Factory {

        /**
         * The id is only put into the bundle when it is not null; the view model factory then
         * reads it with a default of 0, so a null id reaches the view model as 0.
         */
        fun newInstance(vehicleId: Long?) = ObdFuelReportFragment().apply {
            arguments = Bundle().apply {
                vehicleId?.let {
                    putLong("vehicle_id", it)
                }
            }
        }
    }

    lateinit var binding: FragmentObdFuelReportBinding

    private val viewModel: OBDFuelReportViewModel by viewModels() { VehicleViewModelFactory(requireArguments().getLong("vehicle_id", 0)) }

    private var adapter: ObdFuelReportAdapter? = null

    /**
     * Lazy, so every attach uses one observer instance and the active-observer checks can spot it.
     * A non-null value shows the list; a null value shows the error text and the no-data layout.
     */
    private val dataObserverLazy by lazy {
        Observer<Outcome<List<OBDReportResponse>>> {

            hideLoading()
            val reports = it.getValue()
            if (reports != null) {
                binding.listDataView.noDataLayout.noDataLayout.hide()
                binding.listDataView.obdReportReyclerview.show()
                showReports(reports)
            } else {
                showErrorMessage()
                binding.listDataView.obdReportReyclerview.hide()
                binding.listDataView.noDataLayout.noDataLayout.show()
            }
        }
    }

    /**
     * The adapter and layout manager are set up on the first result only; later results just
     * replace the adapter's items.
     */
    fun showReports(response: List<OBDReportResponse>){
        if(adapter!=null){
            adapter?.setItems(response)
        }else{
            adapter = ObdFuelReportAdapter(response)
            with(binding.listDataView.obdReportReyclerview) {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                adapter = this@ObdFuelReportFragment.adapter
            }
        }
    }

    override fun getScreenName(): String = "reports_obd_fuel_report"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentObdFuelReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Registration is tied to resume and pause, so date range events only reach this fragment
        // while it is resumed.
        unregisterEventBus()
    }

    override fun onResume() {
        super.onResume()
        registerEventBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSpinnerSelectedItem(datePickerBus: DatePickerHolder) {
        // A null payload returns before `showLoading`, so the spinner is not left showing with no
        // request made.
        val (startTs, endTs) = datePickerBus.getObject() as TimeRange2<Long, Long>? ?: return
        showLoading()
        viewModel.updateStartEndTime(startTs, endTs)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val datePickerFragment =
            childFragmentManager.findFragmentById(R.id.date_time_picker) as DatePickerFragment
        // The date picker is the child fragment in `R.id.date_time_picker`; the cast fails if that
        // fragment is missing or of another type.
        datePickerFragment.setHost(DatePickerFragment.ReportType.HOURLY_REPORTS)
        observeInitRequest()
        val adapter = IntervalSpinnerAdapter(
            requireContext(),
            viewModel.intervalList,
            R.layout.item_obd_spinner_view,
            R.layout.item_filter_spinner
        )
        binding.spinnerTimeInterval.adapter = adapter
        // Index 3 maps to 60 minutes in `getIntervalMinutes`.
        binding.spinnerTimeInterval.setSelection(3)
        binding.spinnerTimeInterval.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {}

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The selected position is turned into minutes here; the returned data later
                    // calls `hideLoading` through the observer.
                    showLoading()
                    viewModel.updateInterval(adapter.getIntervalMinutes(position))
                }
            }

        binding.listDataView.swipeContainer.setOnRefreshListener {
            // Nothing here clears the refresh indicator; `hideLoading` does that once data
            // arrives.
            viewModel.onRefresh()
        }

        val initRequest = viewModel.initRequestData()
        // A null result means nothing is observed yet; `observeInitRequest` attaches the data
        // observer on a later emission.
        if(initRequest?.hasActiveObservers() == false)
            initRequest.observe(viewLifecycleOwner, dataObserverLazy)
    }

    /**
     * Each emission of `initRequestLiveData` asks the view model again for the data LiveData. It
     * attaches the shared observer only if that LiveData has no active observer.
     */
    private fun observeInitRequest() {
        val initRequestLiveData = viewModel.initRequestLiveData
        val owner = viewLifecycleOwner
        val initRequestObserver = Observer<Boolean> {
            viewModel.initRequestData()?.let {
                if (!it.hasActiveObservers()) it.observe(viewLifecycleOwner, dataObserverLazy)
            }
        }
        if (!initRequestLiveData.hasActiveObservers())
            initRequestLiveData.observe(owner, initRequestObserver)
    }

    private fun showErrorMessage() {
        binding.listDataView.noDataLayout.apply {
            mainLine.text = requireContext().getString(R.string.some_err_occ)
            typeOfData.text = requireContext().getString(R.string.obd_report_display)
            actionPerform.text = requireContext().getString(R.string.pull_to_refresh)
        }
    }

    /**
     * Loading and content are exclusive: the progress bar shows while the swipe container is
     * hidden, and `hideLoading` reverses this and clears `isRefreshing`.
     */
    fun showLoading() {
        binding.listDataView.apply {
            progressBar.show()
            swipeContainer.hide()
        }
    }

    fun hideLoading() {
        binding.listDataView.apply {
            swipeContainer.show()
            swipeContainer.isRefreshing = false
            progressBar.hide()
        }
    }
}
