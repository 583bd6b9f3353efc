package com.ixlevio.common.model

import m.h.e.w.g

/**
 * filters and show_custom are both nullable, so either may be absent.
 */
data class TimeframeModel(
    val filters: g<String, String>?,
    val show_custom: Boolean?
)
