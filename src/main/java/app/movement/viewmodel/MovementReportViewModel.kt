package app.movement.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.core.Outcome
import app.dateformat.DateFormats
import app.di3.ComponentFactory
import app.movement.api.MovementReportRepository
import app.network.NetworkUtils
import app.util.AmountFormatter
import app.util.DateUtils
import app.util.ToastUtils
import com.ixlevio.R
import com.ixlevio.reports.movement.model.MovementRequestResponse
import com.ixlevio.vehicle1.history.HistoryData
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * ViewModel for movement report screen
 */
class MovementReportViewModel : ViewModel() {

    /**
     * fetch summary from movement report
     * @param outcome Outcome<List<MovementRequestResponse>>?
     * @return String?
     */
    fun buildSummary(outcome: Outcome<List<MovementRequestResponse>>?): String? {
        /**
         * build summary from movement report
         * @param outcome Outcome<List<MovementRequestResponse>>
         */
        val responses = outcome?.value
        // A null outcome, null data or an empty list gives no summary.
        if (responses == null || responses.isEmpty()) return null

        // Rows without a distance count as 0. The unit comes from the first row only, so every row
        // is assumed to use it; if that unit is null, "null" is printed. For example, 2.5 and 4.0
        // give formatAmount(6.5) followed by the first row's unit.
        val total = responses.sumOf { it.distanceWithUnit?.value ?: 0.0 }
        val formattedAmount = AmountFormatter.formatAmount(total)
        val unit = responses.get(0).distanceWithUnit?.unit
        return "%s %s".format(formattedAmount, unit)
    }

    fun fetchHistoryData(
        vehicleId: Long, startTime: Long, endTime: Long
    ): MutableLiveData<Outcome<HistoryData>>? {
        /**
         * fetch vehicle history from api
         * @param vehicleId id of vehicle
         * @param startTime start time in milliseconds
         * @param endTime end time in milliseconds
         * @return MutableLiveData<Outcome<HistoryData>>?
         */

        return movementReportRepository?.fetchVehicleHistory(vehicleId, startTime, endTime)
    }

    /**
     * movement report live data
     */
    private var movementReportLiveData: MutableLiveData<Outcome<List<MovementRequestResponse>>>? =
        null
    /**
     * Both times are in milliseconds; the repository turns them into seconds.
     */
    var startTime: Long = 0L
    var endTime: Long = 0L

    /**
     * get summary live data
     * @return LiveData<String?>?
     */
    val summaryLiveData: LiveData<String?>?
        get() = movementReportLiveData?.map { outcome -> buildSummary(outcome) }

    /**
     * get size live data
     * @return LiveData<Int?>?
     */
    val sizeLiveData: LiveData<Int?>?
        get() = movementReportLiveData?.map {
            // Null data gives null, because the ?. chain stops before the let. An empty list gives
            // 0, and otherwise the list size is returned.
            it?.value?.isNullOrEmpty()
                ?.let { isEmpty -> if (isEmpty == true) 0 else it?.value?.size }
        }

    /**
     * movement report repository
     */
    @Inject
    lateinit var movementReportRepository: MovementReportRepository

    /**
     * This function updates the start and end time of the report
     * @param startTime start time
     * @param endTime end time
     */
    fun updateStartEndTime(startTime: Long, endTime: Long) {
        // The times are kept even when offline, so a later fetchMovementReport uses them.
        this.startTime = startTime
        this.endTime = endTime
        if (NetworkUtils.isInternetConnected()) {
            fetchMovementReport()
        } else {
            ToastUtils.showToastResource(R.string.no_internet)
        }
    }

    /**
     * This function fetches the movement report
     * @return MutableLiveData<Outcome<List<MovementRequestResponse>>>
     */
    fun fetchMovementReport(): MutableLiveData<Outcome<List<MovementRequestResponse>>> {
        // setVehicleId must run first, or vehicle 0 is requested. The repository always returns
        // its single LiveData, so the cast below holds after this assignment.
        movementReportLiveData =
            movementReportRepository?.fetchMovementReport(vehicleId, startTime, endTime)
        return movementReportLiveData as MutableLiveData<Outcome<List<MovementRequestResponse>>>
    }

    /**
     * vehicle id
     */
    private var vehicleId: Long = 0

    /**
     * set vehicle id
     * @param id vehicle id
     */
    fun setVehicleId(id: Long) {
        vehicleId = id
    }

    /**
     * initialize the dependency injection
     */
    init {
        // Injection runs when the object is built, so the lateinit repository is set before any
        // fetch reads it.
        ComponentFactory.getInstance().component.inject(this)
    }

    /**
     * format response of movement report
     * @param movementRequestResponseList List<MovementRequestResponse>
     *
     * @return List<MovementRequestResponse>
     */
    fun formatResponses(movementRequestResponseList: List<MovementRequestResponse>): List<MovementRequestResponse> {
        // The list's own objects are changed in place, and the same list is returned.
        for (response in movementRequestResponseList) {
            response.startTime =
                "%s , %s".format(
                    DateFormats.formatTimeShort().format(Date(response.tripStartTs)),
                    DateUtils.formatDayOrdinalMonthYear(response.tripStartTs)
                )
            response.endTime =
                "%s , %s".format(
                    DateFormats.formatTimeShort().format(Date(response.tripEndTs)),
                    DateUtils.formatDayOrdinalMonthYear(response.tripEndTs)
                )
            // Each timestamp is cut to whole seconds before subtracting, e.g. 1_500 ms and 62_999
            // ms become 1 and 62, so the duration is 61 seconds.
            response.duration = DateUtils.formatDurationString(
                (TimeUnit.MILLISECONDS.toSeconds(response.tripEndTs) - TimeUnit.MILLISECONDS.toSeconds(
                    response.tripStartTs
                )).toString(), false, false
            )
        }
        return movementRequestResponseList
    }

}
