/*
 * Offer dialog for the expense card. OfferServiceDialog builds its views from the title and image
 * passed here.
 */
package app.taltazo.certificate

import com.ixlevio.R

/** The dashboard's "expense card" service. */
class ExpenseCardServiceDialog : OfferServiceDialog(R.string.expense_card, R.drawable.ic_prepaid_card_1) {
    companion object {
        @JvmStatic
        fun newInstance() = ExpenseCardServiceDialog()
    }
}
