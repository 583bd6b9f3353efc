package com.ixlevio.sensor.model

import app.model.Expirable

/**
 * The parsed sensor readings of one vehicle, kept by VehicleSensorsManager under the vehicle id.
 */
class VehicleSensorsModel(val vehicleId: Int, val data: List<SensorData>?) : Expirable() {

    override fun getUniqueId(): String = vehicleId.toString()
}
