/*
 * Offer dialog for GPS. OfferServiceDialog lays it out from the title and image given here.
 */
package app.taltazo.certificate

import com.ixlevio.R

/** The dashboard's "buy GPS" service. */
class GpsServiceDialog : OfferServiceDialog(R.string.buy_gps, R.drawable.ic_gps_1) {
    companion object {
        @JvmStatic
        fun newInstance() = GpsServiceDialog()
    }
}
