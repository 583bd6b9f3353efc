/*
 * Offer dialog for insurance. OfferServiceDialog builds its views from the title and image passed
 * here.
 */
package app.taltazo.certificate

import com.ixlevio.R

/** The dashboard's "insurance" service. */
class InsuranceServiceDialog : OfferServiceDialog(R.string.buy_insurance, R.drawable.ic_insur_car_banner) {
    companion object {
        @JvmStatic
        fun newInstance() = InsuranceServiceDialog()
    }
}
