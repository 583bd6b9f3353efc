/*
 * Each string has to equal the server's text exactly for a plain string comparison to match it.
 * Immobilization and Geofence are the only two values without the Alert suffix.
 */
package app.core.vehicle.passbook

/**
 * The alert kinds the passbook lists, under the event type the server sends.
 */
enum class SupportedEvents(val eventType: String) {
    OVERSPEED("OverspeedAlert"),
    STOPPAGE("StoppageAlert"),
    IMMOBILIZATION("Immobilization"),
    GEOFENCE("Geofence"),
    IGNITION("IgnitionAlert"),
    MOVEMENT("MovementAlert"),
    POWER_CUT("PowerCutAlert"),
    SHARP_TURN("SharpTurnAlert"),
    SUDDEN_ACCELERATION("SuddenAccelerationAlert"),
    SOS("SosAlert"),
    SUDDEN_BRAKING("SuddenBrakingAlert"),
    DISTANCE_COVERED("DistanceCoveredAlert"),
    DISASSEMBLE("DisassembleAlert"),
    POWER_ON("PowerOnAlert"),
    POWER_OFF("PowerOffAlert"),
    DEVICE_REMOVAL("DeviceRemovalAlert"),
    REFUELING("RefuelingAlert"),
    POSSIBLE_FUEL_THEFT("PossibleFuelTheftAlert"),
    LOW_BATTERY_VOLTAGE("LowBatteryVoltageAlert"),
    SHUTDOWN("ShutdownAlert")
}
