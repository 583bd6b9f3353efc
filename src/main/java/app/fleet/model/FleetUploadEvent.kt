/*
 * Carries a fleet upload outcome message and its payload; the companion holds both message
 * strings.
 */
package app.fleet.model

import app.error2.AppError

class FleetUploadEvent(message: String, payload: Any) : AppError(message, payload) {
    companion object {
        val uploadSuccessEvent = "FLEET_UPLOAD_SUCCESS"
        val uploadFailureEvent = "FLEET_UPLOAD_FAILURE"
    }
}
