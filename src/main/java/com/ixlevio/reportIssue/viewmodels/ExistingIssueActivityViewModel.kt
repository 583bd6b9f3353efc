/*
 * Holds the existing-issues screen state for one vehicle: it asks the injected repository for that
 * vehicle's issues, puts the result into the list adapter, and swaps the adapter's filter when the
 * user picks one. Calls come in pairs: fetchExistingIssues raises the loader flag and returns the
 * LiveData, and each result must then be passed to onReceiveExistingIssues, which clears the flag
 * and fills the adapter. Filter clicks only change the adapter's filter and send an analytics
 * event.
 */
package com.ixlevio.reportIssue.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.reportIssue.models.ExistingIssuesModel

import app.core.Outcome
import app.analytics.AnalyticsConstants
import app.analytics.EventProperties
import app.di3.ComponentFactory
import app.util.ToastUtils
import app.reportissue.adapter.ExistingIssuesAdapter
import app.core.reportissue.filter.AllIssuesFilter
import app.core.reportissue.filter.IssueFilterOne
import app.core.reportissue.filter.IssueFilterThree
import app.core.reportissue.filter.IssueFilterTwo
import app.core.reportissue.repository.IssuesRepository
import app.reportissue.tracking.ExistingIssuesTracker

import javax.inject.Inject

class ExistingIssueActivityViewModel(val vehicle: Vehicle?) : ViewModel() {
    @Inject
    lateinit var issuesRepository: IssuesRepository

    var vehicleName: String? = vehicle?.vehicleNumber
    /**
     * Stays null when there is no vehicle or it has no uniqueId, and that null goes unchanged to
     * the repository query.
     */
    var vehicleId: Long? = vehicle?.uniqueId?.toLong()
    var existingIssuesList: List<ExistingIssuesModel> = emptyList()
    /**
     * Starts empty and is filled only by onReceiveExistingIssues; filters chosen in
     * onFilterClicked are set on this same adapter.
     */
    val existingIssueAdapter = ExistingIssuesAdapter(ArrayList())
    val showLoaderLiveData = MutableLiveData<Boolean>()

    init {
        // Injection has to run here, before any other method, because issuesRepository is lateinit
        // and reading it earlier throws.
        val component = ComponentFactory.getInstance().getComponent()
        component.inject(this)
    }

    fun fetchExistingIssues(): LiveData<Outcome<List<ExistingIssuesModel>>> {
        // Only onReceiveExistingIssues sets this flag back to false.
        showLoaderLiveData.value = true
        return issuesRepository.getExistingIssues(vehicleId)
    }

    // Applies the chosen filter to the list and reports the choice to analytics
    fun onFilterClicked(filterId: Int) {
        val event: String
        // Any id other than 1, 2 or 3, for example 0 or 7, falls to the all-issues filter, so each
        // branch assigns event exactly once.
        when (filterId) {
            1 -> {
                existingIssueAdapter.setFilter(IssueFilterOne())
                event = AnalyticsConstants.EntityTypes.filterOneValue()
            }
            2 -> {
                existingIssueAdapter.setFilter(IssueFilterTwo())
                event = AnalyticsConstants.EntityTypes.filterTwoValue()
            }
            3 -> {
                existingIssueAdapter.setFilter(IssueFilterThree())
                event = AnalyticsConstants.EntityTypes.filterThreeValue()
            }
            else -> {
                existingIssueAdapter.setFilter(AllIssuesFilter())
                event = AnalyticsConstants.EntityTypes.allIssuesFilterValue()
            }
        }

        // Runs for every click, including unknown ids, after the adapter's filter has been
        // changed.
        ExistingIssuesTracker.trackEvent(
                AnalyticsConstants.EntityTypes.existingIssuesFilterEvent(),
                EventProperties().apply {
                    putString(AnalyticsConstants.EntityTypes.filterTypeKey(), event)
                }
        )
    }

    fun onReceiveExistingIssues(dataWrapper: Outcome<List<ExistingIssuesModel>>) {

        showLoaderLiveData.value = false
        // An error wins even when a value is present: the toast is shown and the previous list and
        // adapter stay as they were. Without an error, a null value becomes an empty list, which
        // clears the adapter.
        dataWrapper.error?.let {
            ToastUtils.showNetworkIssueToast()

        } ?: run {
            existingIssuesList = dataWrapper.value ?: emptyList()
            existingIssueAdapter.setItems(existingIssuesList)
        }
    }
}
