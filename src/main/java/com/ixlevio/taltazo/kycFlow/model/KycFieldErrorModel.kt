/*
 * Holds one form field's name and its error reasons, both optional.
 */
package com.ixlevio.taltazo.kycFlow.model

data class KycFieldErrorModel(
    var field_name: String? = null,
    var reasons: String? = null
)
