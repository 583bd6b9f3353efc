package com.ixlevio.vehicle1.history.timelineresponsemodel

import com.google.android.gms.maps.model.LatLng

/**
 * One stoppage as the history map shows it.
 */
data class StoppageHistoryDataClass(
    var latlong: LatLng? = null,
    var locationAddress: String? = null,
    var stoppageDate: String? = null,
    var stoppageTimeDifference: String? = null
)
