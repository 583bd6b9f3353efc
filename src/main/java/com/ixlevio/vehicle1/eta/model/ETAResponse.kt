/*
 * Gson maps a JSON reply onto three nullable fields: the polyline points string, a distance with
 * its unit and an integer eta.
 */
package com.ixlevio.vehicle1.eta.model

import com.ixlevio.user.data.model.UnitModel

import com.google.gson.annotations.SerializedName

class ETAResponse {
    @SerializedName("polyline_points")
    var polylinePoints: String?=null
    @SerializedName("distance_with_unit")
    var distance: UnitModel?=null
    @SerializedName("eta")
    var eta: Int?=null

}
