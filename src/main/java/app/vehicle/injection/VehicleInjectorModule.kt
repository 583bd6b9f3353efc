package app.vehicle.injection

/**
 * Declares no members; AppInjector.provideVehicleInjector takes it as its argument type.
 */
class VehicleInjectorModule {
}
