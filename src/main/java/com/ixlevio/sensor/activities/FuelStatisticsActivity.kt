/*
 * Shows fuel statistics for one vehicle sensor: a combined fuel chart with a legend and a tabbed
 * list of refuel or theft events, backed by FuelStatisticsViewModel. Each request emitted by the
 * view model is fetched through loadStatistics, the result is handed back to the view model, and
 * updateVisibleEventList recomputes the statistics off the main thread before refreshing tab
 * titles and the chart. The selected tab is mirrored into viewModel.alertType, and both tab
 * changes and new results go through the same refresh path. Loader, empty state, API failure,
 * location and event list LiveData are each bound to one view or navigation action.
 */
package com.ixlevio.sensor.activities

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment
import com.ixlevio.sensor.model.FuelStatisticRequestModel
import com.ixlevio.sensor.viewmodels.FuelStatisticsViewModel
import app.core.databinding.ActivityFuelStatisticsBinding
import app.databinding2.ItemFuelChartLegendBinding
import app.ui.base.BaseActivity
import app.core.common.view.hide
import app.core.common.view.show
import app.core.common.view.toggleVisibility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FuelStatisticsActivity : BaseActivity() {

    private lateinit var binding: ActivityFuelStatisticsBinding
    private val viewModel: FuelStatisticsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Data binding needs the lifecycle owner before LiveData-backed bindings in the layout can
        // update.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_statistics)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // Registering the view model as a lifecycle observer lets it react to this activity's
        // lifecycle events itself.
        lifecycle.addObserver(viewModel)
        setupToolbar(getString(R.string.fuel_statistics), true)
        binding.layoutFuelStatisticChart.changeOrientationTv.setDrawableEnd(R.drawable.ic_change_orientation_landscape)
        // Tapping the orientation text opens the chart in landscape with the current response
        // data.
        binding.layoutFuelStatisticChart.changeOrientationTv.setOnClickListener {
            launchLandscapeChart()
        }
        // Intent arguments are copied into the view model before any observer is attached.
        loadIntentArguments()
        initDatePickers()
        initTabs()
        initEventList()
        observeRequests()
        observeEventList()
        observeNoEventData()
        observeLoader()
        observeLocation()
        observeApiFailure()
        initReloadButton()
        populateLegend()
    }

    private fun launchLandscapeChart() {
        // Passes the view model's latest responseData, so the landscape screen shows whatever was
        // last loaded.
        activityNavigator.openLandscapeChart(this, viewModel.responseData)
    }

    private fun loadIntentArguments() {
        viewModel.apply {
            // Missing extras fall back to 0 for both ids.
            vehicleId = intent.getLongExtra("vehicle_id", 0)
            sensorId = intent.getLongExtra("sensor_uuid", 0)
        }
    }

    /**
     * Both pickers are looked up by id with safe casts; if a fragment is absent or of another
     * type, its host is not set.
     */
    private fun initDatePickers() {
        (supportFragmentManager.findFragmentById(R.id.date_time_picker) as? DatePickerFragment)?.setHost(
            DatePickerFragment.ReportType.FUEL_STATISTICS
        )
        (supportFragmentManager.findFragmentById(R.id.time_interval_picker) as? DatePickerFragment)?.setHost(
            DatePickerFragment.ReportType.FUEL_STATISTICS_TIME_INTERVAL
        )
    }

    private fun initEventList() {
        binding.layoutFuelStatisticEvent.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = viewModel.getEventAdapter()
            itemAnimator = DefaultItemAnimator()
        }
    }

    private fun initReloadButton() {
        binding.layoutApiFailure.retryButton.setOnClickListener {
            // Retries with the last emitted request; if none has been emitted yet, the tap does
            // nothing.
            viewModel.getRequestLiveData().value?.let { loadStatistics(it) }
        }
    }

    private fun initTabs() {
        binding.layoutFuelStatisticEvent.refuelTabLayout.apply {
            // The first tab is selected while it is added, before the listener exists, so
            // onTabSelected does not fire for this initial selection.
            addTab(newTab().apply { text = getString(R.string.refuel) }, true)
            addTab(newTab().apply { text = getString(R.string.fuel_theft) })
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Only positions 0 and 1 swap the header labels; any other position keeps the
                    // current labels but still updates alertType.
                    when (tab.position) {
                        0 -> {
                            binding.layoutFuelStatisticEvent.layoutFuelHeader.apply {
                                tvDateAndTime.text = getString(R.string.date_and_time_text)
                                tvFuelQuantity.text = getString(R.string.fuel_quantity)
                                tvLocation.text = getString(R.string.location)
                            }
                        }

                        1 -> {
                            binding.layoutFuelStatisticEvent.layoutFuelHeader.apply {
                                tvDateAndTime.text =
                                    getString(R.string.possible_date_and_time_text)
                                tvFuelQuantity.text =
                                    getString(R.string.possible_fuel_quantity)
                                tvLocation.text = getString(R.string.possible_location)
                            }
                        }
                    }
                    // The tab position doubles as the alert type: 0 for refuel, 1 for theft.
                    viewModel.alertType = tab.position
                    updateVisibleEventList()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        }
    }

    private fun observeRequests() {
        // Every emitted request starts a new fetch.
        viewModel.getRequestLiveData().observe(this) { request ->
            loadStatistics(request)
        }
    }

    private fun observeLoader() {
        viewModel.getShowLoaderLiveData().observe(this) { shouldShow ->
            binding.progressView.root.toggleVisibility(shouldShow)
        }
    }

    private fun observeLocation() {
        viewModel.getLocationLiveData().observe(this) {
            // Each emitted location opens the location screen once per emission.
            activityNavigator.openLocation(this, it)
        }
    }

    private fun observeNoEventData() {
        viewModel.getEmptyStateLiveData().observe(this) { showEmptyState ->
            binding.layoutFuelStatisticEvent.noEventDataView.root.toggleVisibility(showEmptyState)
            // The value is compared with true, so a null emission hides the view and leaves the
            // message unchanged.
            if (showEmptyState == true) {
                // The message follows the currently selected tab: position 0 gets the no-refuel
                // text, any other position the no-theft text.
                binding.layoutFuelStatisticEvent.noEventDataView.passbookNoDataMainLineTv.text =
                    if (binding.layoutFuelStatisticEvent.refuelTabLayout.selectedTabPosition == 0) getString(R.string.no_refuel_detected) else getString(
                        R.string.no_theft_detected
                    )
            }
        }
    }

    private fun observeApiFailure() {
        viewModel.getErrorLiveData().observe(this) {
            // The failure layout and the event layout are shown exclusively: exactly one of them
            // is visible after each emission.
            if (it) {
                binding.layoutApiFailure.root.show()
                binding.layoutFuelStatisticEvent.root.hide()
            } else {
                binding.layoutApiFailure.root.hide()
                binding.layoutFuelStatisticEvent.root.show()
            }
        }
    }

    private fun observeEventList() {
        viewModel.getEventListLiveData().observe(this) {
            // Null lists are ignored, so the adapter keeps its previous items.
            it?.let { viewModel.setEventList(it) }
        }
    }

    private fun populateLegend() {
        // Clearing first keeps repeated calls from adding duplicate legend rows.
        binding.layoutFuelStatisticChart.fuelChartLegendLl.removeAllViews()
        val layoutInflater = LayoutInflater.from(this)
        // One legend row is inflated per model, not attached on inflate, and then added explicitly
        // so each row is added once.
        viewModel.chartBuilder.createLegendModels(this).forEach { model ->
            ItemFuelChartLegendBinding.inflate(
                layoutInflater, binding.layoutFuelStatisticChart.fuelChartLegendLl, false
            ).apply {
                legendTv.text = model.chartName
                legendTv.setCompoundDrawablesWithIntrinsicBounds(model.legendDrawable, null, null, null)
                binding.layoutFuelStatisticChart.fuelChartLegendLl.addView(this.root)
            }
        }
    }

    private fun loadStatistics(request: FuelStatisticRequestModel) {
        // fetchStatistics may return null, in which case no observer is attached; otherwise each
        // emitted result is stored and then drives a refresh of the visible list.
        viewModel.fetchStatistics(request)?.observe(this) { wrapper ->
            viewModel.onStatisticsResult(wrapper)
            updateVisibleEventList()
        }
    }

    private fun renderFuelChart() {
        // Reads the entry lists and timestamps that updateStatistics last produced, so it must run
        // after that computation has finished.
        viewModel.chartBuilder.setupCombinedChart(
            this,
            viewModel.fuelEntries,
            viewModel.refuelEntries,
            viewModel.theftEntries,
            viewModel.entryTimestamps,
            binding.layoutFuelStatisticChart.fuelChart
        )
    }

    private fun updateTabTitles() {
        // The total is formatted with toString and passed as the string resource's argument; with
        // a refuelTotal of 12.5, "12.5" is inserted after the tab name and a space.
        val refuelTab =
            getString(R.string.refuel) + " " + getString(R.string.fuel_in_l_with_braces, viewModel.refuelTotal.toString())
        val theftTab =
            getString(R.string.fuel_theft) + " " + getString(R.string.fuel_in_l_with_braces, viewModel.theftTotal.toString())
        binding.layoutFuelStatisticEvent.refuelTabLayout.apply {
            // getTabAt returns null if the tab is missing, in which case that title is skipped.
            getTabAt(0)?.text = refuelTab
            getTabAt(1)?.text = theftTab
        }
    }

    // Recomputes the statistics in the background, then refreshes tab titles and chart on the main thread.
    private fun updateVisibleEventList() {
        // The scope is tied to this activity's lifecycle, so the chart and tab updates are
        // cancelled once the activity is destroyed.
        lifecycleScope.launch {
            // The statistics work runs on the Default dispatcher so the heavy computation stays
            // off the main thread.
            val deferredResult = async(Dispatchers.Default) {
                viewModel.updateStatistics()
            }
            // alertType is re-synced from the selected tab, so position 0 gives 0 and any other
            // position gives 1, even when this refresh was triggered by a new result rather than a
            // tab change.
            if (binding.layoutFuelStatisticEvent.refuelTabLayout.selectedTabPosition == 0) {
                viewModel.alertType = 0
            } else {
                viewModel.alertType = 1
            }
            // Awaiting before the UI updates ensures the totals and chart entries are fully
            // computed before they are read on the main thread.
            deferredResult.await()
            updateTabTitles()
            renderFuelChart()
        }
    }

    companion object
}
