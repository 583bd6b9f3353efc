package app.taltazo.certificate

import com.ixlevio.R

/** The dashboard's "buy TaltaZo" service. */
class TaltazoOfferDialog : OfferServiceDialog(R.string.buy_taltazo, R.drawable.ic_taltazo_1) {
    companion object {
        @JvmStatic
        fun newInstance() = TaltazoOfferDialog()
    }
}
