package app.core.common.constants

/** Analytics values of the service request form's vehicle cards. */
object EntityTypes {
    /** Sent as the vehicle name while no vehicle card is picked. */
    const val defaultVehicleName = "none"
}
