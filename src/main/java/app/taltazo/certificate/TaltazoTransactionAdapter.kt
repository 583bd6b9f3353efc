package app.taltazo.certificate

import com.ixlevio.wallet.model.NewPassbookData
import wallet.passbook.NewPassbookAdapter

/**
 * The transactions of one TaltaZo limit. It shows the caller's own list, so rows the caller adds
 * show after notifyDataSetChanged.
 */
class TaltazoTransactionAdapter(transactions: ArrayList<NewPassbookData>) : NewPassbookAdapter() {
    init {
        items = transactions
    }
}
