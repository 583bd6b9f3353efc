/*
 * Gson-mapped vehicle class with a private flag and optional cost breakup; the vehicle class
 * screen drops entries whose cost_breakup is null.
 */
package com.ixlevio.taltazo_new.model

import com.google.gson.annotations.SerializedName

data class NPCIClassModel (
    @SerializedName("id")
    val id: Long?,

    @SerializedName("name")
    var name: String?,

    @SerializedName("image_url")
    var image_url: String?,

    @SerializedName("is_private")
    var is_private: Boolean? = false,


    @SerializedName("cost_breakup")
    var cost_breakup : TaltazoCostBreakupModel?

)
