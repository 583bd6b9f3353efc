package com.ixlevio.wallet.vehicleSelection

import android.view.View

// Does nothing; set on the continue button while it is disabled
object EmptyClickListener : View.OnClickListener {
    /**
     * This is one shared instance. Clicks are consumed with no effect while the button looks
     * disabled.
     */
    override fun onClick(treatment: View?) {

    }
}
