/*
 * Pairs a nullable integer type, defaulting to NEFT's 0, with optional text.
 */
package com.ixlevio.dashboard.model

data class TransactionListItem(var type: Int? = 0, var text: String? = null) {

    companion object {
        const val NEFT = 0
        const val RTGS = 1
        const val IMPS = 2
    }
}
