/*
 * One field type of a category, mapped by Gson from the "document_field_types" list.
 */
package com.ixlevio.document.model.category

import com.google.gson.annotations.SerializedName

data class DocumentCategoryFields(
    @SerializedName("id")
    var id: Long? = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type")
    val type: String? = null

)
