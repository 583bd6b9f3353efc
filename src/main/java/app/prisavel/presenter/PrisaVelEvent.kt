/*
 * Event type posted on the EventBus by the PrisaVel presenter and requester, carrying a message
 * key and a payload through AppError.
 */
package app.prisavel.presenter

import app.error2.AppError

class PrisaVelEvent internal constructor(message: String, `object`: Any) : AppError(message, `object`) {

    companion object {
        /**
         * Each key pairs with a payload: the selected LatLng, the vehicle list, or the error
         * string.
         */
        const val EVENT_ON_PLACE_SELECTED = "on_place_selected"
        const val EVENT_ON_NAL_RESPONSE_SUCCESS = "on_nal_response_success"
        const val EVENT_ON_NAL_RESPONSE_FAILURE = "on_nal_response_failure"
    }
}
