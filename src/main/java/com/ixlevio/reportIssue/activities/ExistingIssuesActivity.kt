/*
 * Lists a vehicle's existing issues with a loader, a filter sheet and a button that closes the
 * screen to create an issue. The view model is built by VehicleViewModelFactory from the
 * vehicle_id extra and owns the adapter, the issue list and the loader LiveData. onCreate binds it
 * and wires the views, and onResume asks it for the issues again. Each delivered list is passed
 * back to the view model and then used to build or refresh the filter sheet, whose selections go
 * back through onFilterClicked. onStart and onStop bracket the visit so the time spent can be
 * logged.
 */
package com.ixlevio.reportIssue.activities

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsTracker
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.ui.base.BaseActivity
import app.theme.ViewUtils
import app.vehicle.viewmodel.VehicleViewModelFactory
import app.base.common.widget.FilterSheet
import app.base.databinding.ActivityExistingIssuesBinding
import app.base.home.filter.listener.FilterClickListener
import app.base.reportissue.filter.IssueFilterBuilder
import app.base.reportissue.items.ExistingIssueItemMapper
import app.reportissue.tracking.ExistingIssuesTracker
import com.ixlevio.R
import com.ixlevio.common.widget.LocoBrandColorTextView
import com.ixlevio.reportIssue.viewmodels.ExistingIssueActivityViewModel

class ExistingIssuesActivity : BaseActivity() {

    private val viewModel: ExistingIssueActivityViewModel by viewModels {
        // A missing extra yields vehicle id 0.
        val vehicleId = intent.getLongExtra("vehicle_id", 0L)
        VehicleViewModelFactory(vehicleId)
    }
    /**
     * Set in onStart and read in onStop to measure the time on screen.
     */
    private var startTimeMillis = 0L
    /**
     * Null until the first issue list arrives; after that it is only refreshed, not rebuilt.
     */
    private var filterDialog: IssueFilterBuilder? = null

    override fun onViewBound(view: View) {}

    /**
     * Set UI content view through dataBinding
     * Set viewModel in dataBinding to interact with activity and layout
     * */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataBinding: ActivityExistingIssuesBinding = DataBindingUtil.setContentView(this, R.layout.activity_existing_issues)
        dataBinding.lifecycleOwner = this
        dataBinding.viewModel = viewModel

        setupToolbar(getString(R.string.existing_issues), true)
        setupCreateIssueButton()
        setupRecyclerView()
        observeLoader()
    }

    /**
     * Override Function of LifeCycle to observe the live data on each results.
     * */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the issues are fetched again on returning to this screen; if
        // fetchExistingIssues returns null, nothing is observed.
        observeExistingIssues()
    }
    override fun onStart() {
        super.onStart()
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        logExistingIssuesView()
    }

    private fun observeExistingIssues() {
        viewModel.fetchExistingIssues()?.observe(this, Observer { existingIssues ->
            viewModel.onReceiveExistingIssues(existingIssues)
            // Called after onReceiveExistingIssues, so the mapper reads
            // viewModel.existingIssuesList after the new issues have been handed over.
            setupFilters()
        })
    }

    /**
     * Set up recycler view with layout manager and adapter
     * */
    fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_issues).apply {
            layoutManager = LinearLayoutManager(this@ExistingIssuesActivity)
            adapter = viewModel.existingIssueAdapter
        }
    }

    /**
     * Observe show loader live data
     * Show and hide loader acccordingly
     * */
    private fun observeLoader() {
        viewModel.showLoaderLiveData.observe(this, Observer { shouldShowLoader ->
            if (shouldShowLoader == true) {
                ViewUtils.show(findViewById<LinearLayout>(R.id.ll_loader))
            } else {
                ViewUtils.hide(findViewById<LinearLayout>(R.id.ll_loader))
            }
        })
    }

    /**
     * Set on click listener for create issue button
     * */
    private fun setupCreateIssueButton() {
        findViewById<LocoBrandColorTextView>(R.id.tv_create_issue).setOnClickListener {
            ExistingIssuesTracker.trackEvent(AnalyticsConstants.EntityTypes.createIssueClick())
            // Closing the screen is the whole action; no other screen is started here.
            finish()
        }
    }

    /**
    Function to log existing issues analytics with the time spent on this screen.
     */
    private fun logExistingIssuesView() {
        val eventName = AnalyticsConstants.EntityTypes.eventCategory()
        val trackingId = AnalyticsTracker.getTrackingId()
        val eventProperties = EventProperties()
        // Example: onStart at 10,000 ms and onStop at 25,000 ms logs 15,000 ms.
        eventProperties.putLong(AnalyticsConstants.EntityTypes.timeSpentKey(), System.currentTimeMillis() - startTimeMillis)
        eventProperties.putString(AnalyticsConstants.EntityTypes.vehicleNameKey(), viewModel.vehicleName)
        EventTracker.trackEventWithUser(eventName, trackingId, eventProperties)
        // The tracking id is changed only after the event has been sent with the previous one.
        AnalyticsTracker.setTrackingId("Existing_Issues")
    }

    private fun setupFilters() {
        // Later lists only refresh the filter subtitles and return before selectFilter, so the
        // current selection is left alone.
        if (filterDialog != null) {
            filterDialog?.updateSubtitles(
                    ExistingIssueItemMapper(
                            this,
                            viewModel.existingIssuesList
                    ).build()
            )
            return
        }

        filterDialog =
                IssueFilterBuilder(
                        ExistingIssueItemMapper(this, viewModel.existingIssuesList).build(),
                        FilterSheet(this, findViewById<LinearLayout>(R.id.ll_filters)),
                        object : FilterClickListener {
                            override fun onFilterSelected(
                                    selectedItemPosition: Int
                            ) {
                                viewModel.onFilterClicked(selectedItemPosition)
                            }
                            // Only selection is forwarded; clearing a filter does nothing here.
                            override fun onFilterCleared(
                                    selectedItemPosition: Int
                            ) {}
                        }
                )

        // The first filter is selected once, when the sheet is first built.
        filterDialog?.selectFilter(0)
    }
}
