/*
 * Server list of UnitsItem options with a success flag; data defaults to an empty list, never
 * null.
 */
package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

data class UnitsListModel(@SerializedName("success") var success: Boolean? = false,
                          @SerializedName("data") var data: List<UnitsItem> = listOf())
