package app.main.features

import com.ixlevio.wallet.model.NewPassbookData
import wallet.passbook.NewPassbookAdapter

/**
 * A TaltaZo's toll transactions, as passbook rows. It shows the caller's own list, so pages the
 * caller appends show after notifyDataSetChanged.
 */
class TransactionsAdapter(transactions: List<NewPassbookData>) : NewPassbookAdapter() {
    init {
        items = transactions
    }
}
