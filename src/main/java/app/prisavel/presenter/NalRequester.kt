package app.prisavel.presenter

import app.network.callback.ApiCallback
import com.ixlevio.prisavel.model.VehicleLocation
import com.ixlevio.network.http.service.HttpApiService
import w.d
import w.s_2

class NalRequester(val httpApiService: HttpApiService) {

    fun requestVehicles(
        latitude: Double?,
        longitude: Double?,
        radius: Int
    ) {
        // A null coordinate sends no request, so no success or failure event follows.
        if (latitude == null || longitude == null) return

        val request = httpApiService.getVehicles(latitude, longitude, radius)
        // The outcome is reported only through PrisaVelEvent posts.
        request.a(NalResponseCallback())
    }

    class NalResponseCallback : ApiCallback<List<VehicleLocation>>() {
        /**
         * Posts the response body as the event object.
         */
        override fun handleSuccess(
            call: d<List<VehicleLocation>>,
            response: s_2<List<VehicleLocation>>
        ) {
            v.a.a.c.d()
                .b(
                    PrisaVelEvent(
                        PrisaVelEvent.EVENT_ON_NAL_RESPONSE_SUCCESS,
                        response.a()!!
                    )
                )
        }

        /**
         * Posts the throwable's message as the event object.
         */
        override fun handleFailure(call: d<List<VehicleLocation>>, t: Throwable) {
            v.a.a.c.d().b(
                PrisaVelEvent(
                    PrisaVelEvent.EVENT_ON_NAL_RESPONSE_FAILURE,
                    t.message!!
                )
            )
        }

    }

}
