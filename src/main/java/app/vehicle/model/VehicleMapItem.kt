/*
 * Map cluster item for one vehicle, filled from JSON. It takes its position and movement status
 * from Location, and its title from VehicleManager's record for the same id. Its icon resource
 * comes from iconKind and motionStatus through the VehicleIcon2 extensions.
 */
package app.vehicle.model

import app.vehicle.manager.VehicleManager
import com.google.android.gms.maps.model.LatLng
import com.ixlevio.landing.vehiclefragment.model.Location
import com.google.gson.annotations.SerializedName

class VehicleMapItem : Location(), com.google.maps.android.clustering.ClusterItem, VehicleIcon2 {

    /**
     * Read from the JSON field "id".
     */
    @SerializedName("id")
    @JvmField
    var vehicleId: Long = 0

    @JvmField
    var label: String? = null

    @JvmField
    var subtitle: String = ""

    @SerializedName("icon_kind")
    override var iconKind: String? = null

    override val motionStatus: Int
        get() = movementStatus

    fun getVehicleId(): Long {
        return vehicleId
    }

    fun getLabel(): String? {
        return label
    }

    override fun getPosition(): LatLng {
        return getLatLng()
    }

    override fun getSnippet(): String {
        return subtitle
    }

    override fun getTitle(): String {
        // Uses "..." when VehicleManager has no item for this id or the item's vehicleNumber is
        // null.
        return VehicleManager.getInstance().getItemFromId(vehicleId)?.vehicleNumber ?: "..."
    }

    fun computeIconCode(): Int {
        // Resolves through statusIconRes using iconKind and movementStatus.
        return this.statusIconRes()
    }

    fun setLabel(label: String?) {
        this.label = label
    }
}
