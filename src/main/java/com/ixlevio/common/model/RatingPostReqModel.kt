/*
 * Data holder for a device identifier, optional comment and star count.
 */
package com.ixlevio.common.model

data class RatingPostReqModel(
    var device_identifier: String,
    var comment: String? = null, var stars: Int)
