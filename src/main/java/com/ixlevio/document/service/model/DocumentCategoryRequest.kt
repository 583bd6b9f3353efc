/*
 * Gson body carrying a category name under the JSON key "name".
 */
package com.ixlevio.document.service.model

import com.google.gson.annotations.SerializedName

data class DocumentCategoryRequest(
    @SerializedName("name")
    var categoryName: String? = null
)
