/*
 * One unit option from the server list, with a display name, a numeric value and an abbreviation,
 * all defaulted.
 */
package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

data class UnitsItem (@SerializedName("name") var name : String? = "",
                      @SerializedName("value") var value : Int? = 0,
                      @SerializedName("abbrv") var abbrv : String? = "")
