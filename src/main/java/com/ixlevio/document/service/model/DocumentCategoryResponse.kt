/*
 * Gson response holding a server message and the category sent under "document_type"; either stays
 * null when absent.
 */
package com.ixlevio.document.service.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.document.model.category.DocumentCategory

data class DocumentCategoryResponse(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("document_type")
    val documentCategory: DocumentCategory? = null
)
