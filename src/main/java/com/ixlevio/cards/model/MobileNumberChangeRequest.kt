/*
 * Carries a new number, serialized as "new_number", together with a view reference that @Transient
 * keeps out of Gson output.
 */
package com.ixlevio.cards.model

import android.view.View
import com.google.gson.annotations.SerializedName

class MobileNumberChangeRequest(newNumber: String, currentSelectedView: View?) {
    @field:SerializedName("new_number")
    var newNumber: String

    @Transient
    var currentSelectedView: View? = null

    init {
        this.newNumber = newNumber
        this.currentSelectedView = currentSelectedView
    }

}
