package app.vehicle.manager

/** The vehicle list's data manager, under the name some screens use for it. */
typealias VehicleFragmentDataManager = VehicleManager
