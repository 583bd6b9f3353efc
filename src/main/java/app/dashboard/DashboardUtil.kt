/*
 * Returns a new list of three entries, NEFT, RTGS and IMPS in that order, with fixed labels. The
 * context does not change the result.
 */
package app.dashboard

import android.content.Context
import com.ixlevio.dashboard.model.TransactionListItem

/** The transfer modes a load-money request can name. */
class DashboardUtil {
    fun getTransactionTypes(context: Context): List<TransactionListItem> = listOf(
        TransactionListItem(TransactionListItem.NEFT, "NEFT"),
        TransactionListItem(TransactionListItem.RTGS, "RTGS"),
        TransactionListItem(TransactionListItem.IMPS, "IMPS")
    )
}
