/*
 * Fills a passbook row from a WalletPassbookData entry. The numeric type sets the icon, the type
 * label text and the amount colour. The card number and reference number come from the data, and
 * the reference gets a prefix or a fallback text. The amount is formatted into a fixed format
 * string. The timestamp becomes a time-then-date label.
 */
package wallet.passbook

import androidx.core.content.ContextCompat
import app.util.AmountFormatter
import app.util.DateUtils
import app.dateformat.DateFormats
import com.ixlevio.R
import com.ixlevio.wallet.model.WalletPassbookData
import com.ixlevio.wallet.viewholder.PassbookViewHolder
import java.util.Date

internal class WalletPassbookAdapter : PassbookAdapter<WalletPassbookData>() {
    override
    fun bindPassbook(holder: PassbookViewHolder, passbookData: WalletPassbookData) {
        // Grey is the colour for unknown type codes. Those codes also leave the icon and type
        // label unchanged from this holder's previous binding.
        var color = ContextCompat.getColor(context, R.color.greybg)
        // 0 = credit, 1 = debit, 2 = cashback
        when (passbookData.type) {
            0 -> {
                holder.transactionTypeImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_add_money_black
                    )
                )
                holder.transactionType.text = context.getString(R.string.credit)
                color = ContextCompat.getColor(context, R.color.successtext_green)
            }
            1 -> {
                holder.transactionTypeImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_debit_atm_black
                    )
                )
                holder.transactionType.text = context.getString(R.string.debit)
                color = ContextCompat.getColor(context, R.color.errortext_red)
            }
            2 -> {
                holder.transactionTypeImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_add_money_black
                    )
                )
                // Cashback uses the same icon and colour as credit and differs only in its label.
                holder.transactionType.text = context.getString(R.string.cashback)
                color = ContextCompat.getColor(context, R.color.successtext_green)
            }
        }
        // A null card number clears the text so a recycled row shows no stale value.
        passbookData.cardNumber?.let {
            holder.cardNumber.text = it
        } ?: run {
            holder.cardNumber.text = ""
        }

        passbookData.referenceNumber?.let {
            // The reference is appended after the ref_no prefix, and a null reference shows the
            // no-reference text.
            holder.referenceNumber.text = context.getString(R.string.ref_no) + it
        } ?: run {
            holder.referenceNumber.text = context.getString(R.string.no_ref_num)
        }

        holder.amount.text =
            String.format(
                context.getString(R.string.rupee_s_str),
                passbookData.transactionAmount?.let {
                    // The formatted amount is passed as the single argument of the rupee_s_str
                    // format.
                    AmountFormatter.formatAmount(
                        it.toDouble()
                    )
                }
            )
        holder.amount.setTextColor(color)
        passbookData.transactionTs?.let {
            var transactionDateString = ""
            var transactionTimeString = ""
            val transactionTs = it.toLong()
            if (transactionTs > 0) {
                // The time carries a trailing " , " separator so it can sit directly before the
                // date.
                transactionTimeString =
                    DateFormats.formatTimeShort().format(Date(it.toLong())) + " , "
                transactionDateString =
                    DateUtils.formatDayOrdinalMonthYear(passbookData.transactionTs)
            } else {
                transactionTimeString = context.getString(R.string.no_transactions)
            }
            // A positive timestamp yields "<time> , <date>". Otherwise the date is empty and only
            // the no-transactions text appears.
            holder.time.text = transactionTimeString + transactionDateString

        } ?: run {
            // A null timestamp shows the no-time text.
            holder.time.text = context.getString(R.string.no_time)
        }
    }
}
