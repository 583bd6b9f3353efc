package app.vehicle.filter

/**
 * An injection target of the landing component (NavigationCallbacks); it holds no state of its own.
 */
class VehicleFilterOption
