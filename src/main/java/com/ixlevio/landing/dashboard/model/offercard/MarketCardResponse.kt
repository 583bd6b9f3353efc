/*
 * Gson-mapped set of six optional marketplace offer links, one field per JSON key; a field is left
 * null when the response omits its key or sends null.
 */
package com.ixlevio.landing.dashboard.model.offercard

import com.google.gson.annotations.SerializedName

data class MarketCardResponse(
    @SerializedName("buy_gps") val buyGpsUrl: String?,
    @SerializedName("buy_taltazo") val buyTaltazoUrl: String?,
    @SerializedName("buy_insurance") val buyInsuranceUrl: String?,
    @SerializedName("expense_card") val expenseCardUrl: String?,
    @SerializedName("buy_tyres") val buyTyresUrl: String?,
    @SerializedName("buy_sell_vehicles") val buySellVehiclesUrl: String?
)
