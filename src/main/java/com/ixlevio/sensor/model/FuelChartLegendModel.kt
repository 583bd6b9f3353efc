package com.ixlevio.sensor.model

import android.graphics.drawable.Drawable

/**
 * One row of the fuel chart's legend: the series name and its marker.
 */
data class FuelChartLegendModel(val chartName: String, val legendDrawable: Drawable?)
