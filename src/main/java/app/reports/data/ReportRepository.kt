/*
 * Starts asynchronous report requests against the HTTP service and hands the results back to
 * callers. Six of the fetch methods convert millisecond start and end times to seconds before the
 * request is sent. Each fetch method enqueues a Retrofit call with a new nested callback. Most of
 * these callbacks later post a ReportEvent on the default EventBus, tagged with a received or
 * failed key, so subscribers must be registered before the response arrives. The OBD report works
 * differently: its callback fills an Outcome and pushes it into a MutableLiveData that
 * fetchObdReport returns to the caller.
 */
package app.reports.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.Outcome
import app.network.callback.ApiCallback
import app.report.base.ReportEvent
import com.ixlevio.network.http.service.HttpApiService
import com.ixlevio.reports.asset.model.AssetInputResponse
import com.ixlevio.reports.hourly.HourlyReportRequestResponse
import com.ixlevio.reports.input.InputRequestResponse
import com.ixlevio.reports.model.ReportCardData
import com.ixlevio.reports.obd_fuel.model.OBDFuelSensorCardResponse
import com.ixlevio.reports.obd_fuel.model.OBDReportResponse
import com.ixlevio.reports.speed.SpeedReportRequestResponse
import com.ixlevio.reports.stoppage.StoppageReportRequestResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.TimeUnit

/**
 * Holds no state beyond the service; every call builds a fresh callback, so requests of the same
 * kind share nothing and their events arrive in completion order, not request order.
 */
class ReportRepository(private val apiService: HttpApiService) {

    /**
     * Times are truncated to whole seconds before sending; for example, 1,500,999 ms becomes 1,500
     * s. The result is posted as hourly_report_received with the body, or as hourly_report_failed.
     */
    fun fetchHourlyReport(vehicleId: Long, startDate: Long, endDate: Long) {
        apiService.getVehicleHourlyReport(
            vehicleId, TimeUnit.MILLISECONDS.toSeconds(startDate),
            TimeUnit.MILLISECONDS.toSeconds(endDate)
        ).enqueue(HourlyReportCallback())
    }

    fun fetchSpeedReport(vehicleId: Long, startDate: Long, endDate: Long) {
        apiService.getSpeedReport(
            vehicleId, TimeUnit.MILLISECONDS.toSeconds(startDate),
            TimeUnit.MILLISECONDS.toSeconds(endDate)
        ).enqueue(SpeedReportCallback())
    }

    fun fetchStoppageReport(vehicleId: Long, startDate: Long, endDate: Long) {
        apiService.getVehicleStoppageReport(
            vehicleId,
            TimeUnit.MILLISECONDS.toSeconds(startDate),
            TimeUnit.MILLISECONDS.toSeconds(endDate)
        ).enqueue(StoppageReportCallback())
    }

    /**
     * Takes no date range; the vehicle id goes both to the request and to the callback, so the
     * posted event carries it.
     */
    fun fetchMiVehicleReport(vehicleId: Long) {
        apiService.getMiVehicleReport(vehicleId).enqueue(MiReportCallback(vehicleId))
    }

    /**
     * inputType is sent unchanged alongside the range converted to seconds; results come back as
     * input_report events.
     */
    fun fetchInputReport(vehicleId: Long, inputType:Int, startDate: Long, endDate: Long) {
        apiService.getVehicleInputReport(vehicleId, inputType, TimeUnit.MILLISECONDS.toSeconds(startDate), TimeUnit.MILLISECONDS.toSeconds(endDate)
        ).enqueue(InputReportCallback())
    }

    /**
     * Same shape as fetchInputReport but keyed by asset id, with results posted as asset_report
     * events.
     */
    fun fetchAssetReport(assetId: Long, inputType:Int, startDate: Long, endDate: Long) {
        apiService.getAssetReport(assetId, inputType, TimeUnit.MILLISECONDS.toSeconds(startDate), TimeUnit.MILLISECONDS.toSeconds(endDate)
        ).enqueue(AssetReportCallback())
    }

    fun fetchObdInputCardData(vehicleId: Long) {
        apiService.getOBDInputCardData(vehicleId).enqueue(ObdInputCardCallback(vehicleId))
    }

    /**
     * Returns null at once, with no request made, when vehicleId, startTime or endTime is null.
     * Otherwise it returns a LiveData that stays empty until the callback sets it, so callers must
     * observe it rather than read it straight away.
     */
    fun fetchObdReport(
        vehicleId: Long?,
        startTime: Long?,
        endTime: Long?,
        interval: Int
    ): LiveData<Outcome<List<OBDReportResponse>>>? {
        // This one Outcome instance is shared with the callback, which mutates it and then emits
        // it, whether the request succeeds or fails.
        val reportLiveData = Outcome<List<OBDReportResponse>>()
        val reportTicket = MutableLiveData<Outcome<List<OBDReportResponse>>>()
        if (vehicleId != null && startTime != null && endTime != null) {
            apiService.getOBDReportData(
                vehicleId, TimeUnit.MILLISECONDS.toSeconds(startTime),
                TimeUnit.MILLISECONDS.toSeconds(endTime), interval
            ).enqueue(ObdReportCallback(reportLiveData, reportTicket))
        } else {
            return null
        }
        return reportTicket
    }

    /**
     * Posts asset_report_received with the body for a 2xx status, and asset_report_failed for any
     * other status or for a transport failure; the failure event carries no detail.
     */
    class AssetReportCallback : Callback<AssetInputResponse> {
        override fun onResponse(
            call: Call<AssetInputResponse>,
            response: Response<AssetInputResponse>
        ) {
            EventBus.getDefault().post(if (response.isSuccessful) ReportEvent("asset_report_received", response.body()) else ReportEvent("asset_report_failed"))
        }

        override fun onFailure(call: Call<AssetInputResponse>, t: Throwable) {
            EventBus.getDefault().post(ReportEvent("asset_report_failed"))

        }

    }
    class InputReportCallback : Callback<InputRequestResponse> {
        override fun onResponse(
            call: Call<InputRequestResponse>,
            response: Response<InputRequestResponse>
        ) {
            EventBus.getDefault().post(if (response.isSuccessful) ReportEvent("input_report_received", response.body()) else ReportEvent("input_report_failed"))
        }

        override fun onFailure(call: Call<InputRequestResponse>, t: Throwable) {
            EventBus.getDefault().post(ReportEvent("input_report_failed"))

        }

    }

    /**
     * The payload here is a list; a 2xx response with no body still posts received, with a null
     * payload.
     */
    class StoppageReportCallback : Callback<List<StoppageReportRequestResponse>> {
        override fun onFailure(call: Call<List<StoppageReportRequestResponse>>, t: Throwable) {
            EventBus.getDefault().post(ReportEvent("stoppage_report_failed"))
        }

        override fun onResponse(
            call: Call<List<StoppageReportRequestResponse>>,
            response: Response<List<StoppageReportRequestResponse>>
        ) {
            EventBus.getDefault().post(if (response.isSuccessful) ReportEvent("stoppage_report_received", response.body()) else ReportEvent("stoppage_report_failed"))
        }

    }

    class SpeedReportCallback : Callback<List<SpeedReportRequestResponse>> {

        override fun onResponse(
            call: Call<List<SpeedReportRequestResponse>>,
            response: Response<List<SpeedReportRequestResponse>>
        ) {
            EventBus.getDefault().post(if (response.isSuccessful) ReportEvent("speed_report_received", response.body()) else ReportEvent("speed_report_failed"))
        }

        override fun onFailure(call: Call<List<SpeedReportRequestResponse>>, t: Throwable) {
            EventBus.getDefault().post(ReportEvent("speed_report_failed"))
        }
    }

    class HourlyReportCallback : Callback<List<HourlyReportRequestResponse>> {
        override fun onResponse(
            call: Call<List<HourlyReportRequestResponse>>,
            response: Response<List<HourlyReportRequestResponse>>
        ) {
            EventBus.getDefault().post(if (response.isSuccessful) ReportEvent("hourly_report_received", response.body()) else ReportEvent("hourly_report_failed"))
        }

        override fun onFailure(call: Call<List<HourlyReportRequestResponse>>, t: Throwable) {
            EventBus.getDefault().post(ReportEvent("hourly_report_failed"))
        }
    }

    /**
     * Implements ApiCallback's handleSuccess and handleFailure rather than Retrofit's methods
     * directly. Every event includes the vehicle id; a failure carries the HTTP status message for
     * a non-2xx response, or the throwable's message otherwise.
     */
    class MiReportCallback(private val vehicleId: Long) :
        ApiCallback<List<ReportCardData>>() {
        override fun handleSuccess(
            call: Call<List<ReportCardData>>,
            response: Response<List<ReportCardData>>
        ) {
            EventBus.getDefault()
                .post(if (response.isSuccessful) ReportEvent("mi_report_received", vehicleId, response.body())
                else ReportEvent("mi_report_failed", vehicleId, response.message()))
        }

        override fun handleFailure(call: Call<List<ReportCardData>>, t: Throwable) {
            EventBus.getDefault()
                .post(ReportEvent("mi_report_failed", vehicleId, t.message))
        }
    }

    /**
     * handleSuccess posts the body without checking the status code itself, so whether
     * unsuccessful responses reach it depends on how ApiCallback routes them.
     */
    class ObdInputCardCallback(private val vehicleId: Long) :
        ApiCallback<OBDFuelSensorCardResponse>() {
        override fun handleSuccess(
            call: Call<OBDFuelSensorCardResponse>,
            response: Response<OBDFuelSensorCardResponse>
        ) {
            EventBus.getDefault()
                .post(ReportEvent("obd_input_card_data_received", vehicleId, response.body()))
        }

        override fun handleFailure(call: Call<OBDFuelSensorCardResponse>, t: Throwable) {
            EventBus.getDefault()
                .post(ReportEvent("obd_input_card_data_failed", vehicleId, t.message))
        }
    }

    class ObdReportCallback(
        private val reportLiveData: Outcome<List<OBDReportResponse>>,
        private val reportTicket: MutableLiveData<Outcome<List<OBDReportResponse>>>
    ) : Callback<List<OBDReportResponse>> {

        /**
         * setValue requires the main thread; Retrofit on Android delivers enqueued callbacks on it
         * by default.
         */
        override fun onFailure(call: Call<List<OBDReportResponse>>, t: Throwable) {
            reportLiveData.error = t
            reportTicket.setValue(reportLiveData)
        }

        override fun onResponse(
            call: Call<List<OBDReportResponse>>,
            response: Response<List<OBDReportResponse>>
        ) {
            val obdReportResposneList = response.body()
            // A response with a null body, which includes every non-2xx response, emits nothing,
            // so observers see no change.
            if (obdReportResposneList != null) {
                reportLiveData.value = obdReportResposneList
                reportTicket.value = reportLiveData
            }

        }

    }

}
