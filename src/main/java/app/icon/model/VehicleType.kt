/*
 * Lists the vehicle kinds, each paired with its lowercase string in type.
 */
package app.icon.model

enum class VehicleType (val type: String) {
    BIKE("bike"),
    TRUCK("truck"),
    CAR("car"),
    BUS("bus")
}
