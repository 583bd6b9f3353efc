/*
 * Asset reading parsed with Gson: a location plus fuel and temperature values, both nullable and
 * starting at 0f.
 */
package app.report.asset.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.landing.vehiclefragment.model.Location

class AssetData {
    @SerializedName("location")
    var location: Location? = null

    @SerializedName("fuel_value")
    var fuelValue: Float? = 0f

    @SerializedName("temperature_value")
    var temperatureValue: Float? = 0f
}
