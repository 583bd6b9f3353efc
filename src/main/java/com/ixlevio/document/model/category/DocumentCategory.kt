/*
 * Gson-mapped document category whose server id also serves as its Expirable unique id.
 */
package com.ixlevio.document.model.category

import com.google.gson.annotations.SerializedName
import app.model.Expirable

data class DocumentCategory(
    @SerializedName("id")
    private var id: Long?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("multiple_allowed")
    var isMultipleAllowed: Boolean = false,
    @SerializedName("document_field_types")
    var documentCategoryFieldsList: List<DocumentCategoryFields>?
) : Expirable() {
    /**
     * A null id yields the string "null", so every category without an id returns the same value.
     */
    override fun getUniqueId() = id.toString()
}
