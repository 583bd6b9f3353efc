package com.ixlevio.dashboard.moneyrequest.fragment

import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.ConvenienceFeeResponse

/** A payment method picked in the list. */
interface ItemSelectListener {
    fun onItemClick(convenienceFeeResponse: ConvenienceFeeResponse.PaymentMethods.Enabled.Method, position: Int)
}
