package com.ixlevio.drivers.model.creation

import com.google.gson.annotations.SerializedName

/** Assigns the driver to (or, for removal, takes it off) the vehicle named in the path. */
data class ChangeDriverRequest(
    @SerializedName("driver_id")
    val driverId: Long?
)
