/*
 * Message object that DriversFragment.onEventReceived matches against the four constants here,
 * casting the optional payload to the type each message expects.
 */
package app.drivers.events

import app.error2.AppError

class DriverEvent : AppError {

    constructor(message: String) : super(message)

    constructor(message: String, obj: Any?) : super(message, obj)

    companion object {
        const val OPEN_DRIVER_ADD_DIALOG = "open_add_driver"
        const val OPEN_SELECT_VEHICLE_DIALOG = "open_select_vehicle"
        const val OPEN_VERIFY_DRIVER_URL = "open_verify_vehicle"
        const val MAKE_A_CALL = "make_a_call"
    }
}
