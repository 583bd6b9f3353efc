/*
 * Gson body wrapping a list of field values under the "document_field_values" key.
 */
package com.ixlevio.document.service.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.document.model.DocumentFieldValue

data class DocumentFieldValuesBody(
    @SerializedName("document_field_values")
    var documentFieldValues: List<DocumentFieldValue>? = null
)
