package app.vehicle.model

import app.icon.model.IconFactory
import app.icon.model.VehicleType
import java.util.Locale

/**
 * A thing drawn with a vehicle icon: its icon kind and motion status pick the drawable.
 */
interface VehicleIcon {
    val icon: Int

    fun getIconKind(): String?

    fun getMotionStatus(): Int

    companion object {
        /** The drawable for the item's kind and status; an unknown kind gets the default icon. */
        fun vehicleIcon(item: VehicleIcon): Int {
            val kind = item.getIconKind()
            val type = kind?.uppercase(Locale.ROOT)?.let { VehicleType.values().find { type -> type.name == it } }
            return IconFactory.resolveStatusIconRes(kind, type, item.getMotionStatus())
        }
    }
}
