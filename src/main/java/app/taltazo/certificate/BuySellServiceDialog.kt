package app.taltazo.certificate

import com.ixlevio.R

/** The dashboard's "buy or sell a vehicle" service. */
class BuySellServiceDialog : OfferServiceDialog(R.string.buy_sell_vehicle_text, R.drawable.ic_truck_banner) {
    companion object {
        @JvmStatic
        fun newInstance() = BuySellServiceDialog()
    }
}
