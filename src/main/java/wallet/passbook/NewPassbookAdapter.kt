/*
 * Fills a passbook row from a NewPassbookData entry. The numeric type chooses the icon, the amount
 * colour and the amount format string. The valuePoint fields go straight into the card, type and
 * reference text views. The timestamp becomes a date and time label, and a fallback text is used
 * when it is missing or not positive.
 */
package wallet.passbook

import androidx.core.content.ContextCompat
import app.util.AmountFormatter
import app.util.DateUtils
import app.dateformat.DateFormats
import com.ixlevio.R
import com.ixlevio.wallet.model.NewPassbookData
import com.ixlevio.wallet.viewholder.PassbookViewHolder
import java.util.Date

open class NewPassbookAdapter : PassbookAdapter<NewPassbookData>() {
    override fun bindPassbook(holder: PassbookViewHolder, passbookData: NewPassbookData) {
        // Unknown type codes keep these defaults: grey colour and the credit format. They also
        // leave the icon as it was from whatever this holder last showed.
        var color = ContextCompat.getColor(context, R.color.greybg)
        var amountFormatString = context.getString(R.string.credit_amount)
        // 0 = credit, 1 = debit, 2 = cashback
        when (passbookData.type) {
            0 -> {
                holder.transactionTypeImage.setImageResource(R.drawable.ic_credit_grey)
                color = ContextCompat.getColor(context, R.color.successtextgreen)
            }
            1 -> {
                holder.transactionTypeImage.setImageResource(R.drawable.ic_debit_grey)
                amountFormatString = context.getString(R.string.debit_amount)
                color = ContextCompat.getColor(context, R.color.errortext_red)
            }
            2 -> {
                holder.transactionTypeImage.setImageResource(R.drawable.ic_credit_grey)
                color = ContextCompat.getColor(context, R.color.successtextgreen)
            }
        }
        // A null value clears the text so a recycled row does not keep the previous entry's card
        // number.
        passbookData.valuePoint2?.let {
            holder.cardNumber.text = it
        } ?: run {
            holder.cardNumber.text = ""
        }
        holder.transactionType.text = passbookData.valuePoint1
        holder.referenceNumber.text = passbookData.valuePoint3

        holder.amount.text =
            String.format(
                amountFormatString,
                passbookData.transactionAmount?.let {
                    // The formatted amount, with currency, is put into the debit or credit format
                    // string that was chosen above.
                    AmountFormatter.formatAmountWithCurrency(
                        it.toDouble()
                    )
                }
            )
        holder.amount.setTextColor(color)
        passbookData.transactionTs?.let {
            var transactionDateString = ""
            var transactionTimeString = ""
            val transactionTs = it.toLong()
            // Only a positive timestamp is treated as epoch milliseconds and turned into a date
            // and a short time. A zero or negative value shows the no-transactions text instead.
            if (transactionTs > 0) {
                transactionTimeString =
                    DateFormats.formatTimeShort().format(Date(it.toLong()))
                transactionDateString =
                    DateUtils.formatDayOrdinalMonthYear(passbookData.transactionTs)
            } else {
                transactionTimeString = context.getString(R.string.no_transactions)
            }
            // The date stays empty only in the non-positive case, so the row shows either "<date>,
            // <time>" or the fallback text by itself.
            holder.time.text = if (transactionDateString.isEmpty()) transactionTimeString
                else transactionDateString + ", " + transactionTimeString

        } ?: run {
            // A null timestamp shows the no-time text.
            holder.time.text = context.getString(R.string.no_time)
        }
    }
}
