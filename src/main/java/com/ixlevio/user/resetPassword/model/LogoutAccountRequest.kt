/*
 * Gson body that carries only the numeric account id, under "id".
 */
package com.ixlevio.user.resetPassword.model

import com.google.gson.annotations.SerializedName

data class LogoutAccountRequest(@SerializedName("id") val id: Int)
