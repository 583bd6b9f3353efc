/*
 * Gson-mapped reset reply that holds only a nullable success flag, false by default.
 */
package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

class ResetResponse {
    @SerializedName("success")
    var success: Boolean? = false
}
