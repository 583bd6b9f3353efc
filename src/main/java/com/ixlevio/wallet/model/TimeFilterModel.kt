/*
 * Mutable time filter option; flags start false, name and value null.
 */
package com.ixlevio.wallet.model

class TimeFilterModel {
    var name: String? = null
    var value: String? = null
    var isSelectedDate: Boolean = false
    var isCustomDate: Boolean = false
}
