package app.taltazo.certificate

import com.ixlevio.R

/** The dashboard's "buy tyres" service. */
class TyresDialog : OfferServiceDialog(R.string.buy_tyres, R.drawable.ic_tyre) {
    companion object {
        @JvmStatic
        fun newInstance() = TyresDialog()
    }
}
