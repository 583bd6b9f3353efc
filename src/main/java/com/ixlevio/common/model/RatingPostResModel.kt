/*
 * Data holder for a nullable message and a success flag defaulting to false.
 */
package com.ixlevio.common.model

data class RatingPostResModel(
    var message: String?,
    var success: Boolean? = false
)
