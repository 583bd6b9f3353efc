/*
 * Holds one vehicle's position and display data, filled by Gson from the JSON keys named in
 * SerializedName, and supplies the icon, icon kind and motion status that VehicleIcon asks for.
 */
package com.ixlevio.prisavel.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import app.vehicle.status.VehicleStatusHelper
import com.ixlevio.user.data.model.UnitModel
import app.vehicle.model.VehicleIcon

class VehicleLocation : VehicleIcon {
    @SerializedName("lat")
    var lat: String? = null
    @SerializedName("long")
    var long: String? = null
    @SerializedName("time")
    var time: Int? = null
    @SerializedName("vehicle_number")
    var vehicleNumber: String? = null
    @SerializedName("id")
    var vehicleId: Long? = 0
    @SerializedName("icon_kind")
    val icon_kind: String? = null
    @SerializedName("orientation")
    var orientation: String? = null
    @SerializedName("distance_with_unit")
    var distance: UnitModel? = null
    @SerializedName("polyline_points")
    var polylinePoints: String? = null

    /**
     * Computed by VehicleIcon.vehicleIcon from this object each time it is read.
     */
    override val icon: Int
        get() = VehicleIcon.vehicleIcon(this)

    override fun getIconKind(): String? {
        return icon_kind
    }

    override fun getMotionStatus(): Int {
        return if (vehicleId != null)
            VehicleStatusHelper.getVehicleMovementStatus(vehicleId!!)
        else {
            // status used when the vehicle id is unknown
            6
        }
    }

    /**
     * Both coordinates arrive as strings; this throws if either is null or not a number.
     */
    val latLng: LatLng
        get() = LatLng(lat!!.toDouble(), long!!.toDouble())
}
