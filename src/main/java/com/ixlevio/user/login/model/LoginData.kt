/*
 * Gson maps the response's "user" and "error" keys onto these fields, and either field may be left
 * null.
 */
package com.ixlevio.user.login.model

import com.ixlevio.user.data.model.UserDataResponse

import com.google.gson.annotations.SerializedName

class LoginData {

    @SerializedName("user") var user: UserDataResponse? = null
    @SerializedName("error") var error: String? = null

}
