/*
 * Maps a vehicle's movementStatus to an analytics name: 1 moving, 3 idle, 5 stopped, 6 offline,
 * and any other value, such as 2 or 4, the default name; a top-level wrapper offers the same as a
 * plain function.
 */
package app.inject.share

import app.analytics.AnalyticsConstants
import com.ixlevio.landing.vehiclefragment.model.Vehicle

internal fun Vehicle.getMotionStatusName(): String =
    when (this.movementStatus) {
        1 -> AnalyticsConstants.EntityTypes.getMotionMovingName()
        3 -> AnalyticsConstants.EntityTypes.getMotionIdleName()
        5 -> AnalyticsConstants.EntityTypes.getMotionStoppedName()
        6 -> AnalyticsConstants.EntityTypes.getMotionOfflineName()
        else -> AnalyticsConstants.EntityTypes.getMotionDefaultName()
    }

/** The same name, for callers that pass the vehicle. */
@JvmName("motionStatusNameOf")
fun getMotionStatusName(vehicle: Vehicle): String = vehicle.getMotionStatusName()
