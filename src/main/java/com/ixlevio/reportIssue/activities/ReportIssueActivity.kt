/*
 * Shows a report-an-issue form whose view model is built for the vehicle id passed in the intent.
 * onCreate wires data binding, a lifecycle-aware phone number controller, click handlers, the
 * issue list and LiveData observers that toggle an overlay and a loader or close the screen.
 * Tapping submit validates the phone number and then shows a terms dialog, and either dialog
 * button leads to submitIssue. submitIssue validates again, gathers image attachments and observes
 * the view model's submit result. The time between onStart and onStop is sent as a screen-duration
 * analytics event.
 */
package com.ixlevio.reportIssue.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.ReportIssueActivityBinding
import app.analytics.AnalyticsConstants
import app.analytics.EventProperties
import app.analytics.EventTracker
import app.analytics.Analytics
import app.ui.base.ImagePickerActivity
import app.provider.ActivityNavigator
import app.core.common.ui.dialogs.TermsDialog
import app.core.common.ui.dialogs.TermsDialogListener
import app.vehicle.viewmodel.VehicleViewModelFactory
import app.theme.hide
import app.theme.show
import app.reportissue.tracking.ReportIssueTracker
import com.ixlevio.R
import com.ixlevio.common.controller.PhoneNumberController
import com.ixlevio.reportIssue.viewmodels.ReportIssueActivityViewModel
import kotlinx.android.synthetic.main.activity_report_issue.*

class ReportIssueActivity : ImagePickerActivity() {
    // The factory reads the "vehicle_id" extra, falling back to 0 when it is absent; the view
    // model is created lazily, first in onCreate via setViewModel.
    private val viewModel: ReportIssueActivityViewModel by viewModels {
        VehicleViewModelFactory(intent.getLongExtra(
            "vehicle_id", 0))
    }

    // Written in onStart and read in onStop, so each start/stop pair reports its own interval.
    private var startTime = 0L
    private var phoneController: PhoneNumberController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<ReportIssueActivityBinding>(this,
                R.layout.activity_report_issue)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setupToolbar(getString(R.string.report_an_issue), true)
        // Registered as a lifecycle observer so the controller follows the activity's lifecycle
        // events.
        phoneController = PhoneNumberController(supportFragmentManager,
            viewModel.phoneNo,
            null,
            R.string.enter_phone_number,
            cl_phone_no).also {
            lifecycle.addObserver(it)
        }
        // The overlay stays hidden until formActiveListenerLiveData emits true.
        hide(view_inactive)
        setupSubmitClick()
        setupExistingIssuesClick()
        setupIssueList()
        observeFormActive()
        observeLoader()
        observeCloseActivity()
        observeSelectIssueList()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_info_tnc, menu)
        return true
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including moving to the background, not only when the screen closes.
        sendScreenAnalytics()
    }

    override fun onViewBound(view: View) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_info) {
            ActivityNavigator.openTerms(this)
        }
        return true
    }

    // Reports how long the screen was visible since onStart
    private fun sendScreenAnalytics() {
        EventTracker.trackEventWithUser(
            AnalyticsConstants.screenEntity(),
            Analytics.trackingId(),
            EventProperties().apply {
                // For example, a start at 10,000 ms and a stop at 25,000 ms give a duration of
                // 15,000.
                putLong(AnalyticsConstants.durationKey(),
                    System.currentTimeMillis() - startTime)
                putString(AnalyticsConstants.vehicleNameKey(),
                    viewModel.vehicleName)
            }
        )
        Analytics.trackScreen("Report_An_Issue")
    }

    private fun setupSubmitClick() {
        tv_submit.setOnClickListener {
            // If the controller is null or validation fails, the tap does nothing; the terms
            // dialog appears only for a valid number.
            phoneController?.validate(true)?.let { details ->
                if (details.first) {
                    buildTermsDialog()
                }
            }
        }
    }

    private fun setupExistingIssuesClick() {
        tv_existing_issues.setOnClickListener {
            ReportIssueTracker.trackEvent(AnalyticsConstants.existingIssuesEntity())
            ActivityNavigator().openExistingIssues(this, viewModel.vehicleId)
        }
    }

    private fun setupIssueList() {
        rv_issues.layoutManager = LinearLayoutManager(this)
        rv_issues.adapter = viewModel.issueListAdapter
    }

    private fun observeSelectIssueList() {
        // A null result from fetchSelectIssueList leaves no observer registered.
        viewModel.fetchSelectIssueList()?.observe(this, {
            viewModel.setSelectIssueList(it)
        })
    }

    private fun observeFormActive() {
        viewModel.formActiveListenerLiveData.observe(this, {
            // Comparing with true makes a null value hide the overlay.
            if (it == true) {
                show(view_inactive)
            } else {
                hide(view_inactive)
            }
        })
    }

    private fun observeLoader() {
        viewModel.showLoaderLiveData.observe(this, {
            if (it) {
                show(ll_loader)
            } else {
                hide(ll_loader)
            }
        })
    }

    private fun observeCloseActivity() {
        viewModel.closeActivityLiveData.observe(this, {
            // Any emitted value closes the screen, whatever it contains.
            finish()
        })
    }

    private fun submitIssue() {
        phoneController?.validate(true)?.let { data ->
            if (data.first) {
                // This is null when no fragment carries the tag, and it is passed on as null.
                val attachments = findImageSelectorByTag(getString(R.string.report_issue_frag_tag))?.
                getAttachments()
                // A missing country code becomes an empty string; the third value of the result
                // goes through unchanged.
                viewModel.onClickSubmitIssue(data.second?.country_code.orEmpty(),
                    data.third, attachments)
                    .observe(this, {
                        viewModel.onReceiveSubmitIssueResponse(it, supportFragmentManager)
                    })
            }
        }
    }

    private fun buildTermsDialog() {
        TermsDialog(this, getString(R.string.terms_of_service),
            getString(R.string.please_read_properly), getString(R.string.open),
            getString(R.string.submit_anyway), object : TermsDialogListener {
                override fun onSubmitAnywayClicked() {
                    submitIssue()
                }

                // The terms screen opens and submission starts immediately, without waiting for
                // the user to read it.
                override fun onOpenClicked() {
                    ActivityNavigator.openTerms(this@ReportIssueActivity)
                    submitIssue()
                }
            })
    }

}
