/*
 * Asks the backend for vehicles around a point within a radius. The result is delivered only as a
 * PrisaVelEvent on the default EventBus: a success event carries the vehicle list, and a failure
 * event carries an error string. A null latitude or longitude sends no request and posts no event.
 */
package app.prisavel.presenter

import app.network.callback.ApiCallback
import com.ixlevio.prisavel.model.VehicleLocation
import com.ixlevio.network.http.service.HttpApiService
import retrofit2.Call
import retrofit2.Response

class NalRequester(val httpApiService: HttpApiService) {

    fun requestVehicles(
        latitude: Double?,
        longitude: Double?,
        radius: Int
    ) {
        if (latitude == null || longitude == null) return

        val request = httpApiService.getVehicles(latitude, longitude, radius)
        // The outcome is reported only through PrisaVelEvent posts.
        request.enqueue(NalResponseCallback())
    }

    class NalResponseCallback : ApiCallback<List<VehicleLocation>>() {
        override fun handleSuccess(
            call: Call<List<VehicleLocation>>,
            response: Response<List<VehicleLocation>>
        ) {
            // The response body is force-unwrapped, so a success with an empty body throws here
            // instead of posting.
            org.greenrobot.eventbus.EventBus.getDefault()
                .post(
                    PrisaVelEvent(
                        PrisaVelEvent.EVENT_ON_NAL_RESPONSE_SUCCESS,
                        response.body()!!
                    )
                )
        }

        /**
         * Posts the throwable's message, or its description when it has none, as the event object.
         */
        override fun handleFailure(call: Call<List<VehicleLocation>>, t: Throwable) {
            org.greenrobot.eventbus.EventBus.getDefault().post(
                PrisaVelEvent(
                    PrisaVelEvent.EVENT_ON_NAL_RESPONSE_FAILURE,
                    t.message ?: t.toString()
                )
            )
        }

    }

}
