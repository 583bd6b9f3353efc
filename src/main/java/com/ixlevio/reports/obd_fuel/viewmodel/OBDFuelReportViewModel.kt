/*
 * Keeps the vehicle, time window and interval for an OBD fuel report and fetches that report
 * through the repository. Changing the interval or window sets initRequestLiveData to true, and
 * observers then call initRequestData, which reads the latest values. Injection runs in init
 * before the default window is read.
 */
package com.ixlevio.reports.obd_fuel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di3.ComponentFactory
import app.core.common.extensions.getString
import app.reports.data.ReportRepository
import app.time.TimeProvider
import com.ixlevio.R
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import javax.inject.Inject

class OBDFuelReportViewModel(val vehicle: Vehicle?) : ViewModel() {

    @Inject
    lateinit var reportRepository: ReportRepository

    @Inject
    lateinit var timeProvider: TimeProvider

    /**
     * Passed as the last argument of fetchObdReport; only updateInterval replaces it.
     */
    private var interval: Int = 60
    private var startTime: Long?
    private var endTime: Long?

    init {
        // Injection has to run first, because timeProvider is lateinit and is read on the next two
        // lines.
        ComponentFactory.getInstance().getComponent().inject(this)
        startTime = timeProvider.getEndOfWeekTime()
        endTime = timeProvider.getLatestTime()
    }

    val initRequestLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val intervalList: List<String> by lazy {
        listOf(
            String.format(getString(R.string.interval_minutes), 5),
            String.format(getString(R.string.interval_minutes), 15),
            String.format(getString(R.string.interval_minutes), 30),
            String.format(getString(R.string.int_s_str), 1, getString(R.string.hour_string)),
        )
    }

    /**
     * Reads the fields when called, so a call made after a refresh signal uses the updated values;
     * a null vehicle sends a null id.
     */
    fun initRequestData() =
        reportRepository.fetchObdReport(vehicle?.uniqueId?.toLong(), startTime, endTime, interval)

    /** Signals observers of [initRequestLiveData] to reload the report. */
    fun onRefresh() {
        // Setting value must happen on the main thread, and observers are told again even if the
        // value is already true.
        initRequestLiveData.value = true
    }

    fun updateInterval(interval: Int) {
        this.interval = interval
        onRefresh()
    }

    fun updateStartEndTime(start: Long, end: Long) {
        this.startTime = start
        this.endTime = end
        onRefresh()
    }
}
