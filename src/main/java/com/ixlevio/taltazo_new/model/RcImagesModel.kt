/*
 * Gson-mapped image record that pairs an id with a URL, both nullable.
 */
package com.ixlevio.taltazo_new.model

import com.google.gson.annotations.SerializedName

data class RcImagesModel(

    @SerializedName("id")
    val imageId: String? = null,

    @SerializedName("url")
    val imageUrl: String? = null,
)
