/*
 * Holds the distance travelled, with its unit, or null if absent.
 */
package com.ixlevio.vehicle1.model

import com.ixlevio.user.data.model.UnitModel

data class DistanceTravelledModel(
    val distance_travelled_with_unit: UnitModel?
)
