/*
 * Response metadata: optional status code and a list of field errors.
 */
package com.ixlevio.taltazo.kycFlow.model

data class KycDetailsMeta(var status: Int? = null, var errors: List<KycFieldErrorModel>? = null)
