package app.vehicle.model

import app.icon.model.IconFactory
import app.icon.model.VehicleType
import java.util.Locale

/**
 * Upper-cases the kind with the root locale and matches it to a VehicleType name; a null or
 * unknown kind yields null.
 */
fun VehicleIcon2.findIconType(value: String?) = value?.uppercase(Locale.ROOT)?.let { VehicleType.values().find { type -> type.name == it } }

fun VehicleIcon2.statusIconRes() =
    IconFactory.resolveStatusIconRes(
        iconKind,
        findIconType(iconKind),
        motionStatus
    )

interface VehicleIcon2 {
    val iconKind: String?
    val motionStatus: Int
}
