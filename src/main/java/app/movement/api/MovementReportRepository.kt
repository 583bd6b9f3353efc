/*
 * Sends movement-report and vehicle-history requests through HttpApiService and returns the
 * results as LiveData. Each fetch converts its millisecond range to seconds, enqueues the call and
 * returns its LiveData at once. The callback later writes the error or the body into a shared
 * Outcome and posts that same Outcome. These LiveData and Outcome objects are created once per
 * repository and reused by every call, so observers of one fetch also receive the results of later
 * fetches of the same kind.
 */
package app.movement.api

import androidx.lifecycle.MutableLiveData
import app.core.Outcome
import app.network.callback.ApiCallback
import com.ixlevio.network.http.service.HttpApiService
import com.ixlevio.reports.movement.model.MovementRequestResponse
import com.ixlevio.vehicle1.history.HistoryData
import retrofit2.Call
import retrofit2.Response

class MovementReportRepository(private val apiService: HttpApiService) {

    var movementReportLiveData = MutableLiveData<Outcome<List<MovementRequestResponse>>>()
    var historyLiveData = MutableLiveData<Outcome<HistoryData>>()
    /**
     * Each Outcome is changed in place on every reply and is never replaced.
     */
    var historyData = Outcome<HistoryData>()
    var movementReportData = Outcome<List<MovementRequestResponse>>()


    /**
     * Integer division truncates: 1_500_999 ms becomes 1500 s. If getMovementReport returns null,
     * nothing is enqueued and the LiveData is returned unchanged.
     */
    fun fetchMovementReport(
        vehicleId: Long,
        startTime: Long,
        endTime: Long
    ): MutableLiveData<Outcome<List<MovementRequestResponse>>> {
        /**
         * fetch movement report from api
         * @param vehicleId id of vehicle
         * @param startTime start time in milliseconds
         * @param endTime end time in milliseconds
         * @return MutableLiveData<Outcome<List<MovementRequestResponse>>>
         */
        apiService.getMovementReport(
            vehicleId,
            startTime / 1000,
            endTime / 1000
        )?.enqueue(object :
            ApiCallback<List<MovementRequestResponse>>() {
            override fun handleFailure(
                call: Call<List<MovementRequestResponse>>?,
                t: Throwable?
            ) {
                // Only error is written here, so a value from an earlier success stays on the
                // shared Outcome.
                movementReportData.error = t
                movementReportLiveData.value = (movementReportData)

            }

            override fun handleSuccess(
                call: Call<List<MovementRequestResponse>>?,
                response: Response<List<MovementRequestResponse>>?
            ) {
                // Only value is written here, so an error from an earlier failure stays on the
                // shared Outcome; value is null when the response has no body.
                movementReportData.value = (response?.body())
                movementReportLiveData.value = (movementReportData)
            }
        })
        return movementReportLiveData
    }

    /**
     * Same flow as fetchMovementReport, but the call is not null-checked and results go to
     * historyData and historyLiveData.
     */
    fun fetchVehicleHistory(
        vehicleId: Long?,
        fromTime: Long,
        toTime: Long
    ): MutableLiveData<Outcome<HistoryData>> {
        /**
         * fetch vehicle history from api
         * @param vehicleId id of vehicle
         * @param fromTime start time in milliseconds
         * @param toTime end time in milliseconds
         * @return MutableLiveData<Outcome<HistoryData>>
         */
        apiService.getVehicleHistoryData(
            vehicleId,
            fromTime / 1000,
            toTime / 1000
        ).enqueue(object : ApiCallback<HistoryData>() {
            override fun handleFailure(call: Call<HistoryData>, t: Throwable) {
                historyData.error = t
                historyLiveData.value = (historyData)
            }

            override fun handleSuccess(
                call: Call<HistoryData>,
                response: Response<HistoryData>
            ) {
                historyData.value = (response.body())
                historyLiveData.value = (historyData)
            }
        })
        return historyLiveData
    }

}
