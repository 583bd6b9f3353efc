/*
 * Top-level KYC detail response wrapping optional data and meta.
 */
package com.ixlevio.taltazo.kycFlow.model

data class KycDetailResponse(var data: KycDetailsModel? = null, var meta: KycDetailsMeta? = null)
